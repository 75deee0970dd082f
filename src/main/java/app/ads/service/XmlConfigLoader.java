/*
 * Loads an XML configuration as text from the app's internal files, falling back to the bundled
 * assets, and keeps that raw text. It then walks the XML once with a pull parser. Top-level
 * elements that hold text go into a flat name-to-text map, and each matching block of child
 * elements becomes one ConfigItem. The lookup methods only search what parse has already stored,
 * so parse must run first. Each parse call adds to the existing map and list without clearing
 * them, so parsing twice piles up duplicates.
 */
package app.ads.service;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML 配置加载器
 */
public class XmlConfigLoader {
    /**
     * 配置项数据类
     */
    public static class ConfigItem {
        /**
         * Both id and page come from Integer.parseInt, so a non-numeric value in the XML ends the
         * whole parse.
         */
        public int id;
        public int page;
        public String name = "";
        public String content = "";
        /**
         * Stays 0 when a block has no scale element.
         */
        public float scale = 0;

        // Getters and Setters
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public String describe() {
            // Joins every field, scale included, between fixed separator strings, giving one line
            // of text for logging or display.
            return HexDecryptUtils.decrypt(new byte[]{}, 178) + id + Base64DecryptUtils.decrypt(new byte[]{}, 77) + page + HexDecryptUtils.decrypt(new byte[]{}, 115) + name + Base64DecryptUtils.decrypt(new byte[]{}, 43) + content + Base64DecryptUtils.decrypt(new byte[]{}, 209) + scale + HexDecryptUtils.decrypt(new byte[]{}, 163);
        }
    }

    /**
     * Keyed by tag name; a repeated top-level tag replaces the earlier value.
     */
    public HashMap<String, String> properties = new HashMap<String, String>();
    /**
     * Items are kept in document order, which decides which match the find methods return first.
     */
    public List<ConfigItem> items = new ArrayList<ConfigItem>();
    /**
     * Stays null until readText returns text; parse sets it before parsing, so it is kept even if
     * parsing later fails.
     */
    public String source = null;

    /**
     * 先从内部存储读取 XML 文件内容，失败时从 assets 目录读取
     */
    public final String readText(Context context, String fileName) {
        try {
            // 先尝试从内部存储读取 XML
            FileInputStream f = context.openFileInput(fileName);
            // The buffer is sized from available() and filled by one read call; the bytes are
            // decoded with the platform default charset.
            byte[] b = new byte[f.available()];
            f.read(b);
            f.close();
            return new String(b);
        } catch (IOException ignored) {
            // 读取失败，从 assets 读取 XML
            try {
                // Reached on any IOException from the internal file, including when it does not
                // exist.
                InputStream is = context.getAssets().open(fileName);
                byte[] b = new byte[is.available()];
                is.read(b);
                is.close();
                return new String(b);
            } catch (IOException e) {
                e.printStackTrace();
                // Null means neither location could be read; parse treats this as "nothing to
                // load".
                return null;
            }
        }
    }

    /**
     * 解析 XML
     */
    public void parse(Context context, String fileName) {
        try {
            XmlPullParser targetXml = Xml.newPullParser();
            String s = readText(context, fileName);
            // On a failed read, parse returns with source, properties and items all unchanged.
            if (s == null) {
                return;
            }
            source = s;
            targetXml.setInput(new StringReader(s));
            int eventType = targetXml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = targetXml.getName();
                        // Moves past the start tag before the name checks, so each branch below
                        // sees the event that follows the tag; the continue at the end skips the
                        // loop's own next().
                        eventType = targetXml.next();
                        // Only this tag itself is skipped; its child elements are still handled on
                        // the following passes.
                        if (Base64DecryptUtils.decrypt(new byte[]{}, 143).equals(name)) {
                            // 忽略该标签，继续处理其后的事件
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 209).equals(name)) {
                            // Created only when the first child with text appears, so a block with
                            // no text children adds nothing.
                            ConfigItem item = null;
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                if (eventType == XmlPullParser.START_TAG) {
                                    name = targetXml.getName();
                                    eventType = targetXml.next();
                                    // An empty child element goes straight to END_TAG and leaves
                                    // the item unchanged.
                                    if (eventType == XmlPullParser.TEXT) {
                                        String text = targetXml.getText();
                                        if (text != null) {
                                            text = text.trim();
                                            if (item == null) {
                                                item = new ConfigItem();
                                            }
                                            if (HexDecryptUtils.decrypt(new byte[]{}, 130).equals(name)) {
                                                // Text is trimmed before parsing, so " 7 " gives 7,
                                                // but whitespace-only text gives "" and throws.
                                                item.setId(Integer.parseInt(text));
                                            } else if (HexDecryptUtils.decrypt(new byte[]{}, 165).equals(name)) {
                                                item.setPage(Integer.parseInt(text));
                                            } else if (HexDecryptUtils.decrypt(new byte[]{}, 170).equals(name)) {
                                                item.setName(text);
                                            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 197).equals(name)) {
                                                item.setContent(text);
                                            } else if (HexDecryptUtils.decrypt(new byte[]{}, 57).equals(name)) {
                                                item.setScale(Float.parseFloat(text));
                                            }
                                        }
                                    }
                                } else if (eventType == XmlPullParser.END_TAG) {
                                    // Only the closing tag checked here ends the block; other
                                    // closing tags just move the parser on.
                                    if (Base64DecryptUtils.decrypt(new byte[]{}, 116).equals(targetXml.getName())) {
                                        if (item != null) {
                                            items.add(item);
                                        }
                                        // Exits only the inner loop. The outer switch then sees
                                        // this END_TAG, which falls to default and moves on.
                                        break;
                                    }
                                }
                                eventType = targetXml.next();
                            }
                        } else if (eventType == XmlPullParser.TEXT) {
                            String text = targetXml.getText();
                            if (text != null) {
                                text = text.trim();
                                properties.put(name, text);
                            }
                        }
                        // 解析器已位于开始标签之后的事件上，不再前进
                        continue;
                    default:
                        break;
                }
                eventType = targetXml.next();
            }
        } catch (Exception e) {
            String msg = e.toString();
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 207), msg);
        }
    }

    /**
     * 根据 id 和 page 查找单个项
     */
    public ConfigItem findItem(int id, int page) {
        for (ConfigItem item : items) {
            // Checks the list in order and returns the first item whose id and page both match, or
            // null.
            if (item != null && item.getId() == id && item.getPage() == page) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取原始 XML 文件内容
     */
    public String getSource() {
        return source;
    }

    /**
     * 根据 id 查找所有匹配的项（可能有多个）
     */
    public List<ConfigItem> findItemsById(int id) {
        // Stays null when nothing matches, so callers get null instead of an empty list.
        List<ConfigItem> result = null;
        for (ConfigItem item : items) {
            if (item != null && item.getId() == id) {
                if (result == null) {
                    result = new ArrayList<ConfigItem>();
                }
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 获取总数量
     */
    public int count() {
        // Counts every stored item, including those added by earlier parse calls.
        return items.size();
    }

    /**
     * 根据 id 查找第一个匹配的项
     */
    public ConfigItem findFirstById(int id) {
        // Ignores page: if ids 5/page 1 and 5/page 2 are stored in that order, the page 1 item is
        // returned.
        for (ConfigItem item : items) {
            if (item != null && item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
