/*
 * Parses a line-based text file of named sections into static, shared state and answers lookups by
 * section and key. load creates a new sections map and passes each trimmed line to parseLine. A
 * line matching the header pattern opens a fresh Properties and makes it the current section, and
 * a line matching the pair pattern is split at its first '=' into that section. getValue reads the
 * map, so load must have run first.
 */
package app.cache.disk.file.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Objects;
import java.util.Properties;

public class AdEventTracker {

    /**
     * Maps section name to its key/value set; null until load runs and replaced on every load.
     */
    public static HashMap<String, Properties> sections;
    /**
     * Section that pair lines are added to; a pair line seen while this is null is dropped.
     */
    public static Properties currentSection;

    public static void parseLine(String line) {
        line = line.trim();
        if (line.matches(HexDecryptUtils.decrypt(new byte[] {}, 101))) {
            String sectionName =
                    line.replaceFirst(Base64DecryptUtils.decrypt(new byte[] {}, 51), HexDecryptUtils.decrypt(new byte[] {}, 34));
            // A repeated section name replaces the earlier entry in the map with this empty one.
            currentSection = new Properties();
            sections.put(sectionName, currentSection);
        } else if (line.matches(Base64DecryptUtils.decrypt(new byte[] {}, 138))) {
            if (currentSection != null) {
                // Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c".
                int i = line.indexOf('=');
                String key = line.substring(0, i).trim();
                String value = line.substring(i + 1).trim();
                currentSection.put(key, value);
            }
        }
    }

    /**
     * Returns null when the section or the key is absent; otherwise the stored value as a string.
     */
    public static String getValue(String key, String section) {
        if (!sections.containsKey(section)) {
            return null;
        }
        if (!sections.get(section).containsKey(key)) {
            return null;
        }
        Object o = sections.get(section);
        Objects.requireNonNull(o);
        return (String.valueOf(((Properties) o).get(key)));
    }

    public static void load(File file) throws IOException {
        sections = new HashMap<String, Properties>();
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);
        String line;
        while ((line = br.readLine()) != null) parseLine(line);
        fis.close();
    }
}
