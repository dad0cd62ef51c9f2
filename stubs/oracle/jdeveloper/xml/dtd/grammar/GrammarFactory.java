/* Stand-in for the host IDE's API: the built-in simple types by number, and the wildcard type. */
package oracle.jdeveloper.xml.dtd.grammar;

import oracle.bali.xml.grammar.SimpleType;
import oracle.bali.xml.grammar.Type;

public final class GrammarFactory {
    private static final String[] BUILT_IN_TYPES = {
        "anyType", "anySimpleType", "boolean", "byte", "short", "int", "long", "float", "double", "decimal", "QName", "string"
    };

    private GrammarFactory() {
    }

    public static SimpleType getBuiltInType(int type) {
        return () -> BUILT_IN_TYPES[type];
    }

    public static Type getWildcardType(String namespace) {
        return () -> "any";
    }
}
