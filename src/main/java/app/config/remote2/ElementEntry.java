package app.config.remote2;

import java.util.HashMap;

public class ElementEntry {

    /**
     * 构造器
     *
     * @param values Map对象
     */
    public ElementEntry(HashMap<String, String> values) {
    }

}
