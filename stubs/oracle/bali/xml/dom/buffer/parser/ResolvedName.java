/* Stand-in for the host IDE's API: a tag or attribute name with its namespace resolved by the declarations in scope. */
package oracle.bali.xml.dom.buffer.parser;

public class ResolvedName {
    private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

    private final String m_QualifiedName;
    private final String m_Namespace;

    public ResolvedName(String qualifiedName, NamespaceDeclarations declarations) {
        this(qualifiedName, declarations, false);
    }

    /** An unprefixed attribute has no namespace; xmlns and xmlns:p are in the xmlns namespace. */
    public ResolvedName(String qualifiedName, NamespaceDeclarations declarations, boolean isAttribute) {
        m_QualifiedName = qualifiedName;
        int colon = qualifiedName.indexOf(':');
        String prefix = colon < 0 ? "" : qualifiedName.substring(0, colon);
        if ("xmlns".equals(qualifiedName) || (isAttribute && "xmlns".equals(prefix))) {
            m_Namespace = XMLNS;
        } else {
            m_Namespace = isAttribute && colon < 0 ? null : declarations.lookupNamespace(prefix);
        }
    }

    public String getQualifiedName() {
        return m_QualifiedName;
    }

    public String getNamespace() {
        return m_Namespace;
    }

    public String getLocalName() {
        return m_QualifiedName.substring(m_QualifiedName.indexOf(':') + 1);
    }
}
