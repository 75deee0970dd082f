/*
 * Parses a JSON settings object into public fields: two integers, two optional range blocks, an
 * optional list of named groups, and a list of rule entries indexed by name. The constructor
 * drives the whole parse, building RangeConfig, GroupList, GroupItem and RuleEntry objects from
 * nested JSON objects and arrays, each reading its fields by keys produced by decrypt helper
 * calls. Missing keys fall back to 0 or -1 through optInt, and an exception during parsing is
 * printed and ends parsing, leaving whatever fields were already set. Getters return the stored
 * references as they are.
 */
package app.settings.remote;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.support.ui.util.Logger2;

public class RemoteSettings {


    public String tag = RemoteSettings.class.getSimpleName();
    public int code;
    public RangeConfig primary;
    public int status;
    public RangeConfig secondary;
    public GroupList groups;
    /**
     * Holds the same RuleEntry objects as entryMap, in array order; both stay null when the
     * constructor receives null.
     */
    public List<RuleEntry> entries;
    public HashMap<String, RuleEntry> entryMap;

    public class RangeConfig {
        public int threshold;
        public int lowLimit;
        public int highLimit;
        public int sampleSize;
        public int offset;
        public int count;
        public int interval;

        /**
         * Fields read with a -1 default let callers tell an absent key from an explicit 0, while
         * threshold, count and interval default to 0 instead.
         */
        public RangeConfig(JSONObject json) {
            this.threshold = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 14));
            this.lowLimit = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 72), -1);
            this.highLimit = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 84), -1);
            this.sampleSize = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 231), -1);
            this.offset = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 116), -1);
            this.count = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 44));
            this.interval = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 95));
        }
    }

    public class GroupItem {
        public String name;
        public RuleEntry entry;

        public GroupItem(JSONObject json) {
            this.name = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 89));
            // The same JSON object supplies both the group name and a full RuleEntry, so each
            // group item carries its own rule fields.
            this.entry = new RuleEntry(json);
        }
    }

    public class GroupList {
        public List<GroupItem> items = new ArrayList();
        public HashMap<String, GroupItem> itemsByName = new HashMap();

        /**
         * Items keep array order; when two items share a name, the map keeps the later one while
         * the list keeps both. A failing element stops the loop but keeps the items added before
         * it.
         */
        public GroupList(JSONArray arr) {
            try {
                for (int i = 0; i < arr.length(); i++) {
                    GroupItem item = new GroupItem(arr.getJSONObject(i));
                    this.items.add(item);
                    this.itemsByName.put(item.name, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class RuleEntry {
        public int maxVersion;
        public int priority;
        public int flags;
        public int minVersion;
        public String name;
        public int limit;
        public int delayMs;
        public int endHour;
        public int sampleRate;
        public int repeatCount;
        public int weight;
        public int kind;
        public int startHour;

        /**
         * optString yields an empty name when its key is absent; bounds, timing and counts default
         * to -1, while kind, sampleRate and flags default to 0.
         */
        public RuleEntry(JSONObject json) {
            this.name = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 191));
            this.kind = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 145));
            this.minVersion = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 6), -1);
            this.maxVersion = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 175), -1);
            this.priority = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 139), -1);
            this.weight = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 122), -1);
            this.delayMs = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 223), -1);
            this.limit = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 209), -1);
            this.startHour = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 123), -1);
            this.endHour = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 40), -1);
            this.repeatCount = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 96), -1);
            this.sampleRate = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 232));
            this.flags = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 113));
        }

        /**
         * Supplies the key under which the constructor stores each entry in entryMap.
         */
        public static String nameOf(RuleEntry entry) {
            return entry.name;
        }
    }

    public RemoteSettings(JSONObject json) {
        // A null input is logged and returns early, so every int stays 0 and every reference,
        // including entries and entryMap, stays null.
        if (json == null) {
            Logger2.e(this.tag, HexDecryptUtils.decrypt(new byte[]{}, 57));
            return;
        }
        try {
            this.code = json.optInt(Base64DecryptUtils.decrypt(new byte[]{
                68,
                71,
                65,
                74,
                97,
                103,
                70,
                101,
                77,
                49,
                73,
                113,
                10,
        }, 111));
            this.status = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 179));
            // read but not stored
            json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 66));
            json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 103));
            // Each optional block is assigned only inside its null check, so when the check fails
            // the field stays null.
            if (json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 142)) != null) {
                this.primary = new RangeConfig(json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 88)));
            }
            if (json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 124)) != null) {
                this.secondary = new RangeConfig(json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 102)));
            }
            if (json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 155)) != null) {
                this.groups = new GroupList(json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 40)));
            }
            JSONArray itemArr = json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 111));
            // Created before the array check, so once parsing gets this far an object without rule
            // entries still has an empty list and map rather than null.
            this.entries = new ArrayList();
            this.entryMap = new HashMap();
            if (itemArr != null && itemArr.length() > 0) {
                for (int i = 0; i < itemArr.length(); i++) {
                    JSONObject item = itemArr.getJSONObject(i);
                    RuleEntry entry = new RuleEntry(item);
                    // A repeated name replaces the earlier map value, but the list keeps every
                    // entry, so with names a, b, a the list has 3 entries and the map 2.
                    this.entryMap.put(RuleEntry.nameOf(entry), entry);
                    this.entries.add(entry);
                }
            }
        } catch (Exception e) {
            // A failure such as a non-object array element is printed and stops parsing, and
            // fields set before it keep their values.
            e.printStackTrace();
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null when the block was absent or parsing stopped before reaching it.
     */
    public RangeConfig getPrimary() {
        return primary;
    }

    public int getStatus() {
        return status;
    }

    public RangeConfig getSecondary() {
        return secondary;
    }

    /**
     * Returns null when no group array was found or parsing stopped before reaching it.
     */
    public GroupList getGroups() {
        return groups;
    }
}
