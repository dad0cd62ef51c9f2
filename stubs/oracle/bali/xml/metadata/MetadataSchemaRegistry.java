/* Stand-in for the host IDE's API: the grammars of the metadata items; the stand-in host registers none. */
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.SimpleGrammarProvider;
import oracle.bali.xml.grammar.resolver.GrammarResolver;

public final class MetadataSchemaRegistry {
    private static final MetadataSchemaRegistry s_Instance = new MetadataSchemaRegistry();

    private final GrammarResolver m_Resolver = new GrammarResolver(new SimpleGrammarProvider());

    public static MetadataSchemaRegistry getInstance() {
        return s_Instance;
    }

    public GrammarResolver getMetadataGrammarResolver() {
        return m_Resolver;
    }
}
