/* Stand-in for the host IDE's API: an open element while scanning, with its namespace scope level. */
package oracle.bali.xml.dom.buffer.parser;

public class DocumentScannerScope {
    private final int m_NamespaceScope;
    private ResolvedName m_ElementName;

    public DocumentScannerScope(int namespaceScope) {
        m_NamespaceScope = namespaceScope;
    }

    public int getNamespaceScope() {
        return m_NamespaceScope;
    }

    public void setElementName(ResolvedName elementName) {
        m_ElementName = elementName;
    }
}
