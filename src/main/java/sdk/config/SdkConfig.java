/*
 * Builds a configuration object from one JSONObject in a single constructor pass. It fills two
 * ints, two optional threshold blocks, an optional channel group and a list of slots, and each
 * nested class parses its own JSON node. Every key string comes from a decrypt helper call at
 * runtime instead of a literal. Slots and channels are kept twice over the same objects: in array
 * order in a List and by name or key in a HashMap. Missing numbers read as 0 through optInt, and
 * parse errors are printed and swallowed, so callers may get a partly filled object instead of an
 * exception.
 */
package sdk.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.support.ui.util.Logger2;

public class SdkConfig {
    public int                        mode;
    public int                        interval;
    public ThresholdConfig            primaryConfig;
    public ThresholdConfig            secondaryConfig;
    public ChannelGroup               groups;
    public List<SlotConfig>           items;
    /**
     * Holds the same SlotConfig objects as items, keyed by slot name. If two slots share a name,
     * the later one replaces the earlier one here while both stay in items.
     */
    public HashMap<String, SlotConfig> itemsByKey;
    public String                      logTag;

    public SdkConfig(JSONObject data) {
        logTag = SdkConfig.class.getSimpleName();
        // With null data only logTag is set: items, itemsByKey and all sub-configs stay null and
        // mode and interval stay 0.
        if (data == null) {
            Logger2.log(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 178));
            return;
        }
        try {
            mode = data.optInt(Base64DecryptUtils.decrypt(new byte[]{67, 50, 77, 77, 101, 121, 82, 74, 75, 70, 65, 61, 10}, 120));
            interval = data.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 179));
            // The presence check and the parse each do their own lookup; primaryConfig stays null
            // unless the check finds a JSON object.
            if (data.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 47)) != null) {
                primaryConfig = new ThresholdConfig(data.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 169)));
            }
            if (data.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 144)) != null) {
                secondaryConfig = new ThresholdConfig(data.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 243)));
            } else {
                // A missing secondary block is logged and secondaryConfig is left null, unlike the
                // primary block, which is skipped silently.
                Logger2.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 230));
            }
            if (data.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 17)) != null) {
                groups = new ChannelGroup(data.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 189)));
            }
            JSONArray array = data.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 74));
            // Both collections are created even when the array is absent or empty. They are null
            // afterwards only if data was null or an earlier step threw.
            items = new ArrayList<>();
            itemsByKey = new HashMap<>();
            if (array != null && array.length() > 0) {
                SdkConfig.SlotConfig item;
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an element is not an object. The catch below then
                    // stops the loop, and slots parsed before it stay in both collections.
                    JSONObject itemObj = array.getJSONObject(i);
                    item = new SdkConfig.SlotConfig(itemObj);
                    itemsByKey.put(SdkConfig.SlotConfig.getSlotName(item), item);
                    items.add(item);
                }
            }
        } catch (Exception e) {
            // Parsing ends at the failing step; fields already assigned keep their values and
            // later ones keep their defaults.
            e.printStackTrace();
        }
    }

    public int getInterval() {
        return interval;
    }

    public ThresholdConfig getSecondaryConfig() {
        return secondaryConfig;
    }

    public SdkConfig.ChannelGroup getGroups() {
        return groups;
    }

    public int getMode() {
        return mode;
    }

    public SdkConfig.ThresholdConfig getPrimaryConfig() {
        return primaryConfig;
    }

    public class SlotConfig {
        public String slotName;
        public int width;
        public int height;
        public int position;
        public int priority;

        public SlotConfig(JSONObject obj) {
            slotName = obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 153));
            // Width alone defaults to -1, so a missing width can be told apart from an explicit 0,
            // which height, position and priority cannot.
            width = obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 19), -1);
            height = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 192));
            position = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 112));
            priority = obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 195));
        }

        /**
         * Supplies the map key used when the SdkConfig constructor fills itemsByKey.
         */
        public static String getSlotName(SdkConfig.SlotConfig item) {
            return item.slotName;
        }
    }

    /**
     * Built only when the channel array is present. A repeated key keeps the last channel in
     * channelsByKey while channels lists every one. A non-object element stops the loop but keeps
     * the channels before it.
     */
    public class ChannelGroup {
        public List<ChannelConfig> channels = new ArrayList<>();
        public HashMap<String, ChannelConfig> channelsByKey = new HashMap<>();

        public ChannelGroup(JSONArray channelArray) {
            try {
                for (int i = 0; i < channelArray.length(); i++) {
                    JSONObject channelObj = channelArray.getJSONObject(i);
                    ChannelConfig channelConfig = new ChannelConfig(channelObj);
                    channels.add(channelConfig);
                    channelsByKey.put(channelConfig.key, channelConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each field reads as 0 when its key is missing, so an absent block and a block of zeros look
     * alike once parsed.
     */
    public class ThresholdConfig {
        public int minValue;
        public int maxValue;
        public int count;
        public int step;

        public ThresholdConfig(JSONObject obj) {
            minValue = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 210));
            maxValue = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 142));
            obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 125));
            step = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 89));
            count = obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 15));
            obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 210));
        }
    }

    /**
     * The key is read with optString, and weight, limit and rank default to 0 when absent.
     */
    public class ChannelConfig {
        public int weight;
        public int limit;
        public int rank;
        public String key;

        public ChannelConfig(JSONObject obj) {
            key = obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 108));
            obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 104));
            obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 78));
            obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 211));
            weight = obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 221));
            limit = obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 168));
            rank = obj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 136));
            obj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 178));
        }
    }
}
