/* Stand-in for the host IDE's API: a namespace and a local name. */
package oracle.bali.xml.grammar;

import java.util.Objects;

public final class QualifiedName {
    private final String m_Namespace;
    private final String m_Name;

    private QualifiedName(String namespace, String name) {
        m_Namespace = namespace;
        m_Name = name;
    }

    public static QualifiedName getQualifiedName(String namespace, String name) {
        return new QualifiedName(namespace, name);
    }

    public String getNamespace() {
        return m_Namespace;
    }

    public String getName() {
        return m_Name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedName && Objects.equals(m_Namespace, ((QualifiedName)o).m_Namespace)
            && Objects.equals(m_Name, ((QualifiedName)o).m_Name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_Namespace, m_Name);
    }
}
