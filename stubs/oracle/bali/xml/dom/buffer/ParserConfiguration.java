/* Stand-in for the host IDE's API: how a kind of document is read and written back. */
package oracle.bali.xml.dom.buffer;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class ParserConfiguration {
    public abstract TextSyncConfiguration getTextSyncConfiguration();

    /** The prefixes the node and its ancestors declare, the nearest declaration winning; "" is the default namespace. */
    public Map getPrefixesInScope(Node node) {
        Map<String, String> prefixes = new HashMap<String, String>();
        for (Node n = node; n != null; n = n.getParentNode()) {
            NamedNodeMap attributes = n.getAttributes();
            for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
                Attr attribute = (Attr)attributes.item(i);
                if ("http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceURI())) {
                    prefixes.putIfAbsent("xmlns".equals(attribute.getName()) ? "" : attribute.getLocalName(), attribute.getValue());
                }
            }
        }
        return prefixes;
    }
}
