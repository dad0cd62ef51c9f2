/* Stand-in for the host IDE's API: builds the DOM from what a scanner reports; an attribute the text holds wins
   over an unspecified one of the same name. */
package oracle.bali.xml.dom.buffer.parser;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.buffer.locator.Locator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DocumentHandler {
    private final Document m_Document;
    private final Deque<Node> m_Open = new ArrayDeque<Node>();

    public DocumentHandler() {
        try {
            m_Document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        m_Open.push(m_Document);
    }

    public Document getDocument() {
        return m_Document;
    }

    public void handleStartElement(ResolvedName name, AttributeDeclarations attributes, Locator locator) {
        Element element = createElement(name);
        for (int i = 0; i < attributes.getLength(); i++) {
            ResolvedName attribute = attributes.getResolvedName(i);
            if (attributes.getLocator(i) != null && attributes.getLocator(i).isUnspecified()) {
                if (!element.hasAttribute(attribute.getQualifiedName())) {
                    new DomModel().setUnspecifiedAttribute(element, attribute.getNamespace(), attribute.getQualifiedName(), attributes.getValue(i));
                }
            } else if (attribute.getNamespace() == null && attribute.getQualifiedName().indexOf(':') >= 0) {
                element.setAttribute(attribute.getQualifiedName(), attributes.getValue(i));
            } else {
                element.setAttributeNS(attribute.getNamespace(), attribute.getQualifiedName(), attributes.getValue(i));
            }
        }
        m_Open.peek().appendChild(element);
        m_Open.push(element);
    }

    public void handleEndElement(ResolvedName name, Locator locator, boolean emptyElement) {
        if (m_Open.size() > 1) {
            m_Open.pop();
        }
    }

    /** Text outside the root element is not kept. */
    public void handleText(String text) {
        if (m_Open.peek() != m_Document) {
            m_Open.peek().appendChild(m_Document.createTextNode(text));
        }
    }

    public void handleComment(String text) {
        m_Open.peek().appendChild(m_Document.createComment(text));
    }

    public void handleDoctype(String name, String publicId, String systemId) {
        m_Document.appendChild(m_Document.getImplementation().createDocumentType(name, publicId, systemId));
    }

    /** A prefix that nothing declares leaves the name without a namespace. */
    private Element createElement(ResolvedName name) {
        if (name.getNamespace() == null && name.getQualifiedName().indexOf(':') >= 0) {
            return m_Document.createElement(name.getQualifiedName());
        }
        return m_Document.createElementNS(name.getNamespace(), name.getQualifiedName());
    }
}
