/* Stand-in for the host IDE's API: keeps the namespaces registered as EL core syntax. */
package oracle.jdeveloper.el.xdf;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ELIndexingSystem {
    private static final Set<String> s_FaceletsCoreSyntax = new LinkedHashSet<String>();

    private ELIndexingSystem() {
    }

    public static synchronized void registerFaceletsCoreSyntax(String namespace) {
        s_FaceletsCoreSyntax.add(namespace);
    }

    public static synchronized boolean isFaceletsCoreSyntax(String namespace) {
        return s_FaceletsCoreSyntax.contains(namespace);
    }
}
