package app.ads.pay.service;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ads.service.AdConfig;
import app.cache.entry.CacheEntry;
import app.cache.entry.CacheRecord;
import app.core.support.ui.util.KeyValueStore;

/**
 * The order manager: every order by its id, kept in the key-value store. The paid orders (status 0) are the
 * unshipped ones until the game reports them done.
 */
public final class AccountApi {
    private static final String KEY_ORDERS = "pay_orders";
    private static final AccountApi INSTANCE = new AccountApi();

    public static AccountApi getOrderManager() {
        return INSTANCE;
    }

    private synchronized JSONObject load() {
        try {
            return new JSONObject(KeyValueStore.getString(KEY_ORDERS, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public synchronized void save(AdConfig config) {
        if (config.getTag() == null) {
            return;
        }
        JSONObject orders = load();
        try {
            orders.put(config.getTag(), new JSONObject(AdConfig.toMap(config)));
        } catch (JSONException ignored) {
        }
        KeyValueStore.putString(KEY_ORDERS, orders.toString());
    }

    public synchronized AdConfig findOrder(String orderId) {
        JSONObject order = load().optJSONObject(orderId);
        if (order == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = order.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, order.isNull(key) ? null : order.optString(key));
        }
        return new AdConfig(map);
    }

    /** The order as the game reads it: its id, its fee point, whether it is paid, and the game's extra. */
    public CacheEntry getEntry(String orderId) {
        AdConfig order = findOrder(orderId);
        if (order == null) {
            return null;
        }
        CacheEntry entry = new CacheEntry.Builder()
                .setTitle(order.getTag())
                .setCode(order.getPosition())
                .setEnabled(order.getStatus() == 0)
                .setUrl(order.getLink())
                .build();
        entry.setPath(order.getLabel());
        return entry;
    }

    /** The unshipped orders: key order id, value fee point, label product code, summary name, region price, source extra, owner pay type. */
    public List<CacheRecord> getAllRecords() {
        List<CacheRecord> records = new ArrayList<>();
        Iterator<String> ids = load().keys();
        while (ids.hasNext()) {
            AdConfig order = findOrder(ids.next());
            if (order == null || order.getStatus() != 0) {
                continue;
            }
            CacheRecord record = new CacheRecord(order.getTag());
            record.setValue(String.valueOf(order.getPosition()));
            record.setLabel(order.getLabel());
            record.setSummary(order.getName());
            record.setRegion(String.valueOf(order.getFlag()));
            record.setSource(order.getLink());
            record.setOwner(String.valueOf(order.getPayType()));
            records.add(record);
        }
        return records;
    }
}
