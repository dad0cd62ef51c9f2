/* Stand-in for the host IDE's API: keeps the namespaces registered as Facelets core syntax. */
package oracle.jdevimpl.webapp.model.content;

import java.util.LinkedHashSet;
import java.util.Set;

public final class NamespaceManager {
    private static final NamespaceManager s_Instance = new NamespaceManager();

    private final Set<String> m_FaceletsCoreSyntax = new LinkedHashSet<String>();

    public static NamespaceManager getInstance() {
        return s_Instance;
    }

    public synchronized void registerFaceletsCoreSyntax(String namespace) {
        m_FaceletsCoreSyntax.add(namespace);
    }

    public synchronized boolean isFaceletsCoreSyntax(String namespace) {
        return m_FaceletsCoreSyntax.contains(namespace);
    }
}
