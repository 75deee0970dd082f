package app.ui.overlay.callback;

import java.util.HashMap;

/** A social agent's result: success flag, a label (message) and the values it carries. */
public class ResultStub {
    public boolean success;
    public String label;
    public final HashMap<String, String> values = new HashMap<>();

    public ResultStub(boolean success, String label) {
        this.success = success;
        this.label = label;
    }

    /** Copies the result's values into {@code map} and returns it. */
    public HashMap<String, String> populate(HashMap<String, String> map) {
        map.putAll(values);
        return map;
    }

    public String getLabel() {
        return label;
    }
}
