/* Stand-in for the host IDE's API: finds grammars through a provider. */
package oracle.bali.xml.grammar.resolver;

import java.util.List;

import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarProvider;

public class GrammarResolver {
    private final GrammarProvider m_Provider;

    public GrammarResolver(GrammarProvider provider) {
        m_Provider = provider;
    }

    public List<Grammar> getGrammars(String namespace) {
        return m_Provider.getGrammars(namespace);
    }
}
