/* Stand-in for the host IDE's API: declares on the root element each prefix of the inserted elements that is not in scope. */
package oracle.jdevimpl.webapp.jsp;

import javax.xml.XMLConstants;

import oracle.bali.xml.util.DefaultPrefixLookup;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JspDocumentPrefixFixer implements JspPrefixFixer {
    private final JspXmlModel m_XmlModel;

    public JspDocumentPrefixFixer(JspXmlModel xmlModel) {
        m_XmlModel = xmlModel;
    }

    public JspXmlModel getJspXmlModel() {
        return m_XmlModel;
    }

    public void fixJspPagePrefixes(Node doc, Node container, DefaultPrefixLookup dpl) {
        Element root = container.getOwnerDocument().getDocumentElement();
        if (!(container instanceof Element) || root == null) {
            return;
        }
        NodeList elements = ((Element)container).getElementsByTagName("*");
        for (int i = -1; i < elements.getLength(); i++) {
            Element element = i < 0 ? (Element)container : (Element)elements.item(i);
            String prefix = element.getPrefix();
            if (prefix != null && element.getNamespaceURI() != null && !isDeclared(element, prefix)) {
                root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + prefix, element.getNamespaceURI());
            }
        }
    }

    private static boolean isDeclared(Element element, String prefix) {
        for (Node node = element; node instanceof Element; node = node.getParentNode()) {
            if (((Element)node).hasAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, prefix)) {
                return true;
            }
        }
        return false;
    }
}
