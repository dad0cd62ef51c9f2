/* Stand-in for the host IDE's API. */
package oracle.bali.xml.dom.util;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomUtils {
    private static Document s_ScratchDocument;

    private DomUtils() {
    }

    /** A document to create nodes in that belong to no file. */
    public static synchronized Document getScratchDocument() {
        if (s_ScratchDocument == null) {
            try {
                s_ScratchDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            } catch (ParserConfigurationException e) {
                throw new IllegalStateException(e);
            }
        }
        return s_ScratchDocument;
    }

    public static String getLocalName(Element element) {
        String localName = element.getLocalName();
        return localName != null ? localName : element.getTagName().substring(element.getTagName().indexOf(':') + 1);
    }

    public static String getTextNodeValue(Node node) {
        return node.getTextContent();
    }
}
