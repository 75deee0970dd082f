/*
 * Holds one tracking record twice over, as typed fields and as a string-keyed params map, and
 * keeps the two in step so that toString can serialize the map as JSON. One constructor copies its
 * arguments into the fields and writes each one into params. The other takes an existing map,
 * keeps it as params, and reads the fields back out of it. Both constructors end with
 * prepareValue, which works out value from mode, level and action and stores it in params.
 * eventType, status and resultCode are never written into params, so they do not appear in
 * toString.
 */
package app.cdkey.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.cdkey.config.support.AdConstants;

public class TrackingEvent {

	public String name;
	public int version;
	public String category;
	public String label;
	public String action;
	public String value;
	public int mode;
	public int weight;
	public int level;
	public String tag;
	public String url;
	/**
	 * The map constructor replaces this default with the caller's own map object. After that,
	 * every put made by prepareValue lands in the caller's map too.
	 */
	public Map<String, Object> params = new HashMap<>();
	// 0 when enabled, 1 when disabled
	public int disabled = 1;
	// what happened to the ad (0 clicked, 3 finished), its status and result (0 success)
	public int eventType;
	public String status = "";
	public int resultCode;

	public TrackingEvent(String name, int version, String url, String category, String label, String action, int mode,
			int weight, int level, String tag, boolean isEnabled) {

		this.name = name;
		this.version = version;
		this.url = url;
		this.category = category;
		this.label = label;
		this.action = action;
		this.mode = mode;
		this.weight = weight;
		this.level = level;
		this.tag = tag;
		// Uses the same 0/1 encoding as the disabled field, so an isEnabled of true stores 0.
		this.disabled = isEnabled ? 0 : 1;

		// Each key is computed at run time by a decrypt call. Because params is a HashMap, two
		// puts whose keys come out equal leave only the later value.
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 193), this.name);
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 204), this.version);
		params.put(HexDecryptUtils.decrypt(new byte[] {}, 74), this.url);
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 47), this.category);
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 3), this.label);
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 65), this.action);
		params.put(HexDecryptUtils.decrypt(new byte[] {}, 109), this.mode);
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 193), this.weight);
		params.put(HexDecryptUtils.decrypt(new byte[] {}, 115), this.level);
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 160), this.tag);
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 128), this.disabled);

		// This must run after the fields are assigned, because prepareValue reads mode, level and
		// action.
		prepareValue();
	}

	/**
	 * The fields are filled by casting lookups on the given map. A missing int entry unboxes null
	 * and throws NullPointerException, and an entry of the wrong type throws ClassCastException.
	 */
	public TrackingEvent(Map<String, Object> params) {
		this.params = params;

		this.name = (String) params.get(Base64DecryptUtils.decrypt(new byte[] {}, 117));
		this.version = (int) this.params.get(Base64DecryptUtils.decrypt(new byte[] {}, 139));
		this.url = (String) this.params.get(HexDecryptUtils.decrypt(new byte[] {}, 17));
		this.category = (String) this.params.get(Base64DecryptUtils.decrypt(new byte[] {}, 11));
		this.label = (String) this.params.get(HexDecryptUtils.decrypt(new byte[] {}, 201));
		this.action = (String) this.params.get(HexDecryptUtils.decrypt(new byte[] {}, 37));
		this.mode = (int) this.params.get(HexDecryptUtils.decrypt(new byte[] {}, 233));
		this.weight = (int) this.params.get(Base64DecryptUtils.decrypt(new byte[] {}, 181));
		this.level = (int) this.params.get(Base64DecryptUtils.decrypt(new byte[] {}, 105));
		this.tag = (String) this.params.get(HexDecryptUtils.decrypt(new byte[] {}, 60));
		this.disabled = (int) this.params.get(HexDecryptUtils.decrypt(new byte[] {}, 243));

		prepareValue();
	}

	@Override
	public String toString() {
		// Only params is serialized. A field changed later without updating params does not show
		// up in this string.
		return new JSONObject(params).toString();
	}

	public String getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Changes only the field. params keeps the old value until prepareValue runs again, and in
	 * mode 0 that call overwrites the value set here.
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	public int getWeight() {
		return weight;
	}
	
	public String getCategory() {
		return category;
	}

	/**
	 * Only mode 0 rewrites value. It chooses one of two base strings by whether level equals
	 * AdConstants.LEVEL_DEFAULT, then wraps that base in a prefix and suffix chosen by the first
	 * branch whose string equals action. If no branch matches, the base is kept as it is. In any
	 * other mode, value stays as it was, which is null unless setValue was called first.
	 */
	public void prepareValue() {
		if (mode == 0) {
			value = level == AdConstants.LEVEL_DEFAULT ? Base64DecryptUtils.decrypt(new byte[] {}, 40) : Base64DecryptUtils.decrypt(new byte[] {}, 162);
			// In mode 0, a null action throws NullPointerException here.
			if (action.equals(HexDecryptUtils.decrypt(new byte[] {}, 244))) {
				value = HexDecryptUtils.decrypt(new byte[] {}, 168) + value + Base64DecryptUtils.decrypt(new byte[] {}, 194);
			} else if (action.equals(Base64DecryptUtils.decrypt(new byte[] {}, 1))) {
				value = HexDecryptUtils.decrypt(new byte[] {}, 19) + value + Base64DecryptUtils.decrypt(new byte[] {}, 205);
			} else if (action.equals(Base64DecryptUtils.decrypt(new byte[] {}, 190))) {
				value = HexDecryptUtils.decrypt(new byte[] {}, 106) + value + HexDecryptUtils.decrypt(new byte[] {}, 29);
			} else if (action.equals(Base64DecryptUtils.decrypt(new byte[] {}, 33))) {
				value = HexDecryptUtils.decrypt(new byte[] {}, 233) + value + HexDecryptUtils.decrypt(new byte[] {}, 135);
			} else if (action.equals(Base64DecryptUtils.decrypt(new byte[] {}, 30))) {
				value = HexDecryptUtils.decrypt(new byte[] {}, 168) + value + Base64DecryptUtils.decrypt(new byte[] {}, 201);
			} else if (action.equals(HexDecryptUtils.decrypt(new byte[] {}, 212))) {
				value = Base64DecryptUtils.decrypt(new byte[] {}, 38) + value + Base64DecryptUtils.decrypt(new byte[] {}, 13);
			} else if (action.equals(HexDecryptUtils.decrypt(new byte[] {}, 209))) {
				value = Base64DecryptUtils.decrypt(new byte[] {}, 222) + value + Base64DecryptUtils.decrypt(new byte[] {}, 49);
			} else if (action.equals(Base64DecryptUtils.decrypt(new byte[] {}, 69))) {
				value = Base64DecryptUtils.decrypt(new byte[] {}, 224) + value + HexDecryptUtils.decrypt(new byte[] {}, 30);
			} else if (action.equals(Base64DecryptUtils.decrypt(new byte[] {}, 69))) {
				value = Base64DecryptUtils.decrypt(new byte[] {}, 248) + value + HexDecryptUtils.decrypt(new byte[] {}, 147);
			} else if (action.equals(HexDecryptUtils.decrypt(new byte[] {}, 191))) {
				value = Base64DecryptUtils.decrypt(new byte[] {}, 134) + value + HexDecryptUtils.decrypt(new byte[] {}, 64);
			} else if (action.equals(HexDecryptUtils.decrypt(new byte[] {}, 117))) {
				value = HexDecryptUtils.decrypt(new byte[] {}, 188) + value + HexDecryptUtils.decrypt(new byte[] {}, 136);
			}
		}
		// Runs in every mode, so params always holds the current value field after this call,
		// including null.
		params.put(Base64DecryptUtils.decrypt(new byte[] {}, 210), this.value);
	}
	
	public String getUrl() {
		return url;
	}

	public int getMode() {
		return mode;
	}

	public int getVersion() {
		return version;
	}

	public int getDisabled() {
		return disabled;
	}
	
	public String getAction() {
		return action;
	}

	/**
	 * eventType, status and resultCode are set only through their public fields.
	 */
	public int getEventType() {
		return eventType;
	}

	public String getStatus() {
		return status;
	}

	public int getResultCode() {
		return resultCode;
	}
}
