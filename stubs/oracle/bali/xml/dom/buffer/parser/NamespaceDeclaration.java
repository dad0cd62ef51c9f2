/* Stand-in for the host IDE's API: a prefix bound to a namespace at a scope level; the default namespace has prefix "". */
package oracle.bali.xml.dom.buffer.parser;

public class NamespaceDeclaration {
    private final String m_URI;
    private final String m_Prefix;
    private final int m_Scope;

    public NamespaceDeclaration(String uri, String prefix, int scope) {
        m_URI = uri;
        m_Prefix = prefix;
        m_Scope = scope;
    }

    public String getURI() {
        return m_URI;
    }

    public String getPrefix() {
        return m_Prefix;
    }

    public int getScope() {
        return m_Scope;
    }
}
