/*
 * Carries one pay order as public fields with accessors and converts it to and from a string map
 * keyed by the field names. The map constructor parses the five int fields and copies the six
 * strings. toMap writes every field back, so toMap followed by the map constructor reproduces each
 * value. toString prints that same map, so its entry order follows HashMap rather than the field
 * order.
 */
package app.ads.service;

import java.util.HashMap;

/**
 * One pay order: the fee point, its price and product code, the pay type, the order id (tag) and its status
 * (0 paid, 1 failed, 2 cancelled, -1 open, -2 channel not ready, -3 no product code).
 */
public class AdConfig {
    public int position;
    public int flag;
    public int payType;
    public int type;
    /**
     * Starts at -1, the open state, only with the no-argument constructor; the map constructor
     * always overwrites it.
     */
    public int status = -1;
    public String tag;
    public String label;
    public String link = "";
    public String name = "";
    public String extra = "";
    public String statusMessage = "";

    public AdConfig() {
    }

    /**
     * Each int key goes through parseInt, so a missing or empty value becomes 0 and non-numeric
     * text throws NumberFormatException; for status that means an absent key gives 0, not -1.
     * String keys are copied as they are, null when absent, which replaces the "" defaults of
     * link, name, extra and statusMessage.
     */
    public AdConfig(HashMap<String, String> map) {
        position = parseInt(map.get("position"));
        flag = parseInt(map.get("flag"));
        payType = parseInt(map.get("payType"));
        type = parseInt(map.get("type"));
        status = parseInt(map.get("status"));
        tag = map.get("tag");
        label = map.get("label");
        link = map.get("link");
        name = map.get("name");
        extra = map.get("extra");
        statusMessage = map.get("statusMessage");
    }

    /**
     * Ints are written with String.valueOf, so status -1 becomes "-1" and parses back to -1; a
     * null string field is stored as a null value under its key rather than left out.
     */
    public static HashMap<String, String> toMap(AdConfig config) {
        HashMap<String, String> map = new HashMap<>();
        map.put("position", String.valueOf(config.position));
        map.put("flag", String.valueOf(config.flag));
        map.put("payType", String.valueOf(config.payType));
        map.put("type", String.valueOf(config.type));
        map.put("status", String.valueOf(config.status));
        map.put("tag", config.tag);
        map.put("label", config.label);
        map.put("link", config.link);
        map.put("name", config.name);
        map.put("extra", config.extra);
        map.put("statusMessage", config.statusMessage);
        return map;
    }

    private static int parseInt(String value) {
        // Treats null and "" alike as 0; any other text must be a decimal int, optionally signed,
        // or Integer.parseInt throws.
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The trade id is the order id. */
    public String getTradeId() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return toMap(this).toString();
    }
}
