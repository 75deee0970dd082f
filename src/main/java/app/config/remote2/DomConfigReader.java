/*
 * Parses a flat XML document into a map from each direct child element's tag name to the value of
 * its first child node, then answers lookups with a fallback. fromXml is the entry point: it
 * rejects empty input, builds a reader and runs parseXml, which fills the shared values map that
 * getValueOrDefault reads afterward.
 */
package app.config.remote2;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 加载xml配置文件
 */
public class DomConfigReader {

    /**
     * Filled only by parseXml; a tag repeated under the root keeps the value of its last
     * occurrence, since put overwrites earlier ones.
     */
    public final HashMap<String, String> values;

    public DomConfigReader() {
        values = new HashMap<>();
    }

    /**
     * 内容转换器
     *
     * @param source 配置文件的内容
     * @return 解析成功时返回读取器，否则返回null
     */
    public static DomConfigReader fromXml(String source) {
        // Null or zero-length input returns null without building a reader or parsing anything.
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        DomConfigReader reader = new DomConfigReader();
        // On a parse failure the reader is dropped, so callers see null instead of an empty
        // reader.
        if (reader.parseXml(source)) {
            return reader;
        }
        return null;
    }

    /**
     * 解析器
     *
     * @param source 配置文件的内容
     * @return 解析结果
     */
    public final boolean parseXml(String source) {
        // 创建一个 DocumentBuilderFactory 的对象
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

        // 禁止加载外部实体，不支持该特性时保持默认设置
        try {
            // Each setFeature call may throw when the parser lacks the feature, and the catch then
            // leaves the factory at its defaults; both share one try, so if the first throws the
            // second is never attempted.
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
        }

        try {
            // 创建 DocumentBuilder 的对象
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            //将给定内容解析为一个XML文档,并返回Document对象
            Document document = documentBuilder.parse(new ByteArrayInputStream(source.getBytes()));
            //得到根元素
            Element rootElement = document.getDocumentElement();

            if (rootElement != null) {
                //获取根元素下的所有子节点
                NodeList nodes = rootElement.getChildNodes();
                // Only direct children of the root are read, and only each child's first node, so
                // <cfg><a>x<!--n-->y</a><b><c>2</c></b></cfg> stores a=x and b=null, because b's
                // first child is the element c, whose node value is null.
                for (int i = 0; i < nodes.getLength(); i++) {
                    //获取每个子节点
                    Node node = nodes.item(i);

                    if (node == null) {
                        continue;
                    }

                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        if(element.getFirstChild()!=null){
                            values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                        }
                    }
                }
            }
            // Reached even when the root has no element children, so <cfg/> counts as success with
            // an empty map.
            return true;

        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取键对应的值，不存在时返回默认值
     *
     * @param key   key
     * @param value 默认值
     * @return 键对应的值或默认值
     */
    public String getValueOrDefault(String key, String value) {
        // containsKey is tested instead of a null check on get, so a key stored with a null value
        // returns null, not the default.
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return value;
    }

}
