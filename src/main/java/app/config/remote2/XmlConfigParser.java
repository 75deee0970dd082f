package app.config.remote2;

import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlConfigParser {

    public final ArrayList<String> separatedValues = new ArrayList<>();
    public final ArrayList<String> attributeValues = new ArrayList<>();

    public HashMap<String, String> currentMap;

    public String lastSource;

    /**
     * 解析器
     *
     * @param source 配置文件的内容
     */
    public void parse(String source) {
        if (lastSource != null && lastSource.equals(source)) {
            return;
        }

        ArrayList<ElementEntry> entries = null;
        ElementEntry entry = null;
        currentMap = null;
        separatedValues.clear();
        attributeValues.clear();

        boolean inEntries = false;

        XmlPullParser parser = Xml.newPullParser();
        ByteArrayInputStream sourceStream = new ByteArrayInputStream(source.getBytes());

        try {
            parser.setInput(sourceStream, HexDecryptUtils.decrypt(new byte[]{}, 0x1D));

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();

                        if (HexDecryptUtils.decrypt(new byte[]{}, 0x5A).equals(name)) {
                            entries = new ArrayList<>();
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 0x75).equals(name)) {
                            entries = new ArrayList<>();

                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 0xC5).equals(name)) {

                            entries = new ArrayList<>();
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 0x04).equals(name)) {
                            entries = new ArrayList<>();
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 0x7F).equals(name)) {
                            entries = new ArrayList<>();
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 0x9E).equals(name)) {
                            // 以当前标签的全部属性构建条目
                            HashMap<String, String> attributes = new HashMap<>();
                            int attributeCount = parser.getAttributeCount();
                            for (int index = 0; index < attributeCount; index++) {
                                attributes.put(parser.getAttributeName(index), parser.getAttributeValue(index));
                            }
                            entry = new ElementEntry(attributes);
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 0x72).equals(name)) {
                            currentMap = new HashMap<>();
                            inEntries = true;
                        } else if (inEntries) {
                            String nodeValue = parser.nextText();
                            currentMap.put(name, nodeValue);
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 0x8A).equals(name)) {

                            String nodeValue = parser.nextText();
                            if (nodeValue.length() > 0) {
                                String[] parts = nodeValue.split(HexDecryptUtils.decrypt(new byte[]{}, 0x59));
                                if (parts.length > 0) {

                                    Collections.addAll(separatedValues, parts);
                                }
                            }
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 0x83).equals(name)) {
                            String nodeValue = parser.getAttributeValue(null, Base64DecryptUtils.decrypt(new byte[]{}, 0xC2));
                            if (nodeValue != null) {
                                attributeValues.add(nodeValue);
                            }
                        }

                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        String name = parser.getName();

                        if (Base64DecryptUtils.decrypt(new byte[]{}, 0x07).equals(name)) {
                            if (entries != null) {

                                entries.add(entry);
                            }
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 0x3A).equals(name)) {

                            inEntries = false;
                        }
                        break;
                    }
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        lastSource = source;
    }

}
