/*
 * Plain holder for a server catalog and its nodes: public fields with setters and no logic. The
 * setters store the references they are given, so lists and maps passed in stay shared with the
 * caller.
 */
package app.data.model.cache.catalog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A catalog of the server's response: id, version, name, its nodes and the JSON it came from.
 */
public class Catalog {
    /**
     * Ints default to 0 and references to null until they are set.
     */
    public int catalogId;

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int version;

    public void setVersion(int version) {
        this.version = version;
    }

    public String name;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A plain list with no locking, unlike the node's own collections.
     */
    public List<CatalogNode> nodes;

    public void setNodes(List<CatalogNode> nodes) {
        this.nodes = nodes;
    }

    /**
     * The JSON the catalog was read from, kept alongside the parsed fields.
     */
    public JSONObject source;

    public void setSource(JSONObject source) {
        this.source = source;
    }

    /** One node of a catalog, with the indexes it shares with its siblings. */
    public static class CatalogNode {
        /**
         * The strings stay null until they are set.
         */
        public String title;

        public void setTitle(String title) {
            this.title = title;
        }

        public String icon;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String key;

        public void setKey(String key) {
            this.key = key;
        }

        public String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String subtitle;

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String altKey;

        public void setAltKey(String altKey) {
            this.altKey = altKey;
        }

        public String description;

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * An unset int reads as 0, the same as an explicit 0.
         */
        public int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public int level;

        public void setLevel(int level) {
            this.level = level;
        }

        public int flags;

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public int type;

        public void setType(int type) {
            this.type = type;
        }

        public int sortOrder;

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int count;

        public void setCount(int count) {
            this.count = count;
        }

        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int color;

        public void setColor(int color) {
            this.color = color;
        }

        public int visible;

        public void setVisible(int visible) {
            this.visible = visible;
        }

        /**
         * CopyOnWriteArrayList iterators work on a snapshot, so a reader never gets a
         * ConcurrentModificationException while another thread adds; the cost is a full copy on
         * each write.
         */
        public CopyOnWriteArrayList<CatalogNode> siblings;

        public void setSiblings(CopyOnWriteArrayList<CatalogNode> siblings) {
            this.siblings = siblings;
        }

        /**
         * ConcurrentHashMap rejects null keys and values with a NullPointerException.
         */
        public ConcurrentHashMap<String, CatalogNode> keyIndex;

        /**
         * Nodes given the same map share every later put.
         */
        public void setKeyIndex(ConcurrentHashMap<String, CatalogNode> keyIndex) {
            this.keyIndex = keyIndex;
        }

        public ConcurrentHashMap<String, CatalogNode> altKeyIndex;

        public void setAltKeyIndex(ConcurrentHashMap<String, CatalogNode> altKeyIndex) {
            this.altKeyIndex = altKeyIndex;
        }

        public ConcurrentHashMap<String, CatalogNode> groupIndex;

        public void setGroupIndex(ConcurrentHashMap<String, CatalogNode> groupIndex) {
            this.groupIndex = groupIndex;
        }

        public ConcurrentHashMap<String, CatalogNode> tagIndex;

        public void setTagIndex(ConcurrentHashMap<String, CatalogNode> tagIndex) {
            this.tagIndex = tagIndex;
        }

        /**
         * An ordinary HashMap, with no guard against concurrent writes.
         */
        public HashMap<String, String> params;

        public void setParams(HashMap<String, String> params) {
            this.params = params;
        }
    }
}
