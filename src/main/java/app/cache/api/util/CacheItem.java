/*
 * Plain holder of three strings set and read through accessors with no checks, so each stays null
 * until its setter runs.
 */
package app.cache.api.util;

/**
 * The signed-in game-centre account: its id (title), nickname (url) and session (desc).
 */
public class CacheItem {
    private String title;
    private String url;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // Prints all three values as they are, the session included; a null shows as 'null'.
        return "CacheItem{title='" + title + "', url='" + url + "', desc='" + desc + "'}";
    }
}
