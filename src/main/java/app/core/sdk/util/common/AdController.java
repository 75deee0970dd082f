package app.core.sdk.util.common;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Request helpers of the SDK's own server calls. */
public final class AdController {

    /** The fields of a JSON object as a URL query ("?k=v&..."). */
    public static String buildQuery(String json) {
        Uri.Builder builder = new Uri.Builder();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                builder.appendQueryParameter(key, object.optString(key));
            }
        } catch (JSONException e) {
            return "";
        }
        return builder.build().toString();
    }
}
