/* Stand-in for the host IDE's API: names a namespace, an element of it, or an attribute of that element. */
package oracle.bali.xml.metadata;

public final class XmlKey {
    private final String m_Namespace;
    private final String m_ElementName;
    private final String m_AttributeName;

    public XmlKey(String namespace, String elementName, String attributeName) {
        m_Namespace = namespace;
        m_ElementName = elementName;
        m_AttributeName = attributeName;
    }

    public String getNamespace() {
        return m_Namespace;
    }

    public String getElementName() {
        return m_ElementName;
    }

    public String getAttributeName() {
        return m_AttributeName;
    }
}
