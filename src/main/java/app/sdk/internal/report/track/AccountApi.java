package app.sdk.internal.report.track;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.data.model.cache.catalog.Catalog;
import app.core.support.ui.util.Logger2;

public class AccountApi {

    public static AccountApi instance;

    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    public CopyOnWriteArrayList<Catalog> catalogs;
    public boolean ready;
    public boolean finished;

    public AccountApi() {
        this.catalogs = new CopyOnWriteArrayList<>();
        this.ready = false;
        this.finished = false;
    }

    public final List<Catalog.CatalogNode> parseNodes(JSONArray nodes) {
        try {
            List<Catalog.CatalogNode> ns = null;
            if (nodes.length() > 0) {
                ns = new CopyOnWriteArrayList<>();
                ConcurrentHashMap<String, Catalog.CatalogNode> keyMap = new ConcurrentHashMap<>();
                ConcurrentHashMap<String, Catalog.CatalogNode> altKeyMap = new ConcurrentHashMap<>();
                CopyOnWriteArrayList<Catalog.CatalogNode> siblings = new CopyOnWriteArrayList<>();
                ConcurrentHashMap<String, Catalog.CatalogNode> groupMap = new ConcurrentHashMap<>();
                ConcurrentHashMap<String, Catalog.CatalogNode> tagMap = new ConcurrentHashMap<>();
                for (int i = 0; i < nodes.length(); i++) {
                    JSONObject node = nodes.getJSONObject(i);
                    if (node != null) {
                        Catalog.CatalogNode articleNode = new Catalog.CatalogNode();
                        articleNode.setTitle(node.optString(HexDecryptUtils.decrypt(new byte[]{}, 48)));
                        articleNode.setPosition(node.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 95)));
                        articleNode.setLevel(node.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 20)));
                        articleNode.setFlags(node.optInt(HexDecryptUtils.decrypt(new byte[]{}, 28)));
                        articleNode.setIcon(node.optString(Base64DecryptUtils.decrypt(new byte[]{}, 83)));
                        int type = node.optInt(HexDecryptUtils.decrypt(new byte[]{}, 15));
                        articleNode.setType(type);
                        if (type == 4) {
                            this.applyExtras(articleNode, node);
                        }
                        String key = node.optString(Base64DecryptUtils.decrypt(new byte[]{}, 193));
                        articleNode.setKey(key);
                        articleNode.setUrl(node.optString(HexDecryptUtils.decrypt(new byte[]{}, 34)));
                        articleNode.setSortOrder(node.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 180)));
                        articleNode.setSubtitle(node.optString(HexDecryptUtils.decrypt(new byte[]{}, 129)));
                        String altKey = node.optString(HexDecryptUtils.decrypt(new byte[]{}, 174));
                        articleNode.setAltKey(altKey);
                        articleNode.setDescription(node.optString(Base64DecryptUtils.decrypt(new byte[]{}, 144)));
                        articleNode.setCount(node.optInt(HexDecryptUtils.decrypt(new byte[]{}, 163)));
                        articleNode.setWeight(node.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 219)));
                        articleNode.setColor(node.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 144)));
                        articleNode.setVisible(node.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 139)));
                        if (type == 1) {
                            siblings.add(articleNode);
                            articleNode.setSiblings(siblings);
                        }
                        if(Base64DecryptUtils.decrypt(new byte[]{}, 176).equals(altKey)) {
                            keyMap.put(key, articleNode);
                            articleNode.setKeyIndex(keyMap);
                        } else {
                            altKeyMap.put(key, articleNode);
                            articleNode.setAltKeyIndex(altKeyMap);
                        }
                        articleNode.setGroupIndex(groupMap);
                        articleNode.setTagIndex(tagMap);
                        ns.add(articleNode);
                    }
                }
            }
            return ns;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    public void handleResponse(JSONArray catalogs, int type) {
        String message = type + HexDecryptUtils.decrypt(new byte[]{}, 221) + catalogs;
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 117), message);
        try{
            if(catalogs.length() > 0) {
                // Once a type 2 response has been applied, later non-empty responses are ignored.
                if (this.finished) {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 120));
                    return;
                }
                if (type == 2) {
                    this.finished = true;
                }
                if (this.catalogs != null && this.catalogs.size() > 0) {
                    this.catalogs.clear();
                }
                for (int i = 0; i < catalogs.length(); i++) {
                    JSONObject obj = catalogs.getJSONObject(i);
                    if(obj != null) {
                        Catalog catalog = new Catalog();
                        int catalogId = obj.getInt(HexDecryptUtils.decrypt(new byte[]{}, 111));
                        catalog.setCatalogId(catalogId);
                        catalog.setVersion(obj.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 33)));
                        catalog.setName(obj.getString(HexDecryptUtils.decrypt(new byte[]{}, 167)));
                        catalog.setNodes(this.parseNodes(obj.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 222))));
                        catalog.setSource(obj);

                        this.catalogs.add(catalog);
                    }
                }

                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 113));
                this.ready = true;
            } else {
                if (type == 1) {
                    this.notifyAdEvent(true);
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    public final void applyExtras(Catalog.CatalogNode node, JSONObject source) {
        try {
            JSONArray arrays = source.optJSONArray(HexDecryptUtils.decrypt(new byte[]{46, 77, 57, 80, 63, 81, 14, 126, 31, 109, 12, 97, 18}, 79));
            if (arrays.length() > 0) {
                HashMap<String, String> params = new HashMap<>();
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject object = arrays.getJSONObject(i);
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        params.put(key, String.valueOf(object.get(key)));
                    }
                }
                node.setParams(params);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    public void notifyAdEvent(boolean visible) {
        AdEvent.getInstance().report(visible, null);
    }
}
