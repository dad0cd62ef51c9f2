/* Stand-in for the host IDE's API: the DOM of a document as the editor holds it, and the host's text sync that
   writes it back through the parser configuration's TextSyncConfiguration, leaving out unspecified attributes. */
package oracle.bali.xml.model;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.buffer.TextSyncConfiguration;
import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.bali.xml.metadata.MetadataProvider;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XmlModel extends AbstractModel {
    private final DomModel m_DomModel = new DomModel();
    private Document m_Document;

    public XmlModel(MetadataProvider metadataProvider) {
    }

    @Override
    public Document getDocument() {
        return m_Document;
    }

    public void setDocument(Document document) {
        m_Document = document;
    }

    public DomModel getDomModel() {
        return m_DomModel;
    }

    /** No element keeps its whitespace. */
    public WhitespaceHandler getWhitespaceHandler() {
        return element -> false;
    }

    public String getText(TextSyncConfiguration config) {
        StringBuilder out = new StringBuilder();
        for (Node node = m_Document.getFirstChild(); node != null; node = node.getNextSibling()) {
            write(node, config, out);
            out.append(node.getNextSibling() != null ? "\n" : "");
        }
        return out.toString();
    }

    private static void write(Node node, TextSyncConfiguration config, StringBuilder out) {
        if (node instanceof DocumentType) {
            DocumentType doctype = (DocumentType)node;
            out.append("<!DOCTYPE ").append(doctype.getName());
            if (doctype.getPublicId() != null) {
                out.append(" PUBLIC \"").append(doctype.getPublicId()).append('"');
            } else if (doctype.getSystemId() != null) {
                out.append(" SYSTEM");
            }
            out.append(doctype.getSystemId() != null ? " \"" + doctype.getSystemId() + "\">" : ">");
        } else if (node.getNodeType() == Node.COMMENT_NODE) {
            out.append("<!--").append(node.getNodeValue()).append("-->");
        } else if (node instanceof Element) {
            Element element = (Element)node;
            out.append(config.getStartTagBeginning(element)).append(config.getStartTagName(element));
            NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; config.allowsAttributes(element) && i < attributes.getLength(); i++) {
                Attr attribute = (Attr)attributes.item(i);
                if (DomModel.isSpecified(attribute)) {
                    char quote = attribute.getValue().indexOf('"') < 0 ? '"' : '\'';
                    out.append(' ').append(attribute.getName()).append('=').append(quote).append(attribute.getValue()).append(quote);
                }
            }
            if (!element.hasChildNodes() && config.allowsMinimizedForm(element)) {
                out.append("/>");
                return;
            }
            out.append(config.getStartTagEnd(element));
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                write(child, config, out);
            }
            out.append(config.getEndTag(element));
        } else {
            out.append(node.getNodeValue());
        }
    }
}
