/* Stand-in for the host IDE's API: the types of Java-typed and EL-valued attributes. */
package oracle.jdeveloper.webapp.grammar;

import oracle.bali.xml.grammar.SimpleType;

public final class GrammarFactory {
    private GrammarFactory() {
    }

    public static SimpleType getJavaType(String className, String namespace) {
        return () -> className;
    }

    /** The type, or a JSF EL expression. */
    public static SimpleType getJsfElUnion(SimpleType type, String namespace) {
        return () -> type.getName() + " | JSF EL";
    }
}
