/* Stand-in for the host IDE's API: a scanned start or end tag. */
package oracle.bali.xml.dom.buffer.parser;

import oracle.bali.xml.dom.buffer.locator.ElementLocator;

public class ElementDeclaration {
    private final boolean m_StartTag;
    private final AttributeDeclarations m_Attributes;
    private final ElementLocator m_Locator;

    public ElementDeclaration(boolean startTag, AttributeDeclarations attributes, ElementLocator locator) {
        m_StartTag = startTag;
        m_Attributes = attributes;
        m_Locator = locator;
    }

    public boolean isStartTag() {
        return m_StartTag;
    }

    public AttributeDeclarations getAttributeDeclarations() {
        return m_Attributes;
    }

    public ElementLocator getElementLocator() {
        return m_Locator;
    }
}
