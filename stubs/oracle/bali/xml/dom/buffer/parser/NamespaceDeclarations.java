/* Stand-in for the host IDE's API: the namespace declarations in scope while scanning. */
package oracle.bali.xml.dom.buffer.parser;

import java.util.ArrayList;
import java.util.List;

public class NamespaceDeclarations {
    private final List<NamespaceDeclaration> m_Declarations = new ArrayList<NamespaceDeclaration>();

    public void addNamespaceDeclaration(NamespaceDeclaration declaration) {
        m_Declarations.add(declaration);
    }

    public void removeNamespaceDeclarations(int scope) {
        m_Declarations.removeIf(declaration -> declaration.getScope() == scope);
    }

    /** The namespace the prefix is bound to by its latest declaration, or null. */
    public String lookupNamespace(String prefix) {
        for (int i = m_Declarations.size() - 1; i >= 0; i--) {
            if (m_Declarations.get(i).getPrefix().equals(prefix)) {
                return m_Declarations.get(i).getURI();
            }
        }
        return null;
    }
}
