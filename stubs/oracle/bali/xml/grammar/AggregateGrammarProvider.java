/* Stand-in for the host IDE's API: the grammars of all its providers, in order. */
package oracle.bali.xml.grammar;

import java.util.ArrayList;
import java.util.List;

public class AggregateGrammarProvider implements GrammarProvider {
    private final GrammarProvider[] m_Providers;

    public AggregateGrammarProvider(GrammarProvider... providers) {
        m_Providers = providers;
    }

    public List<Grammar> getGrammars(String namespace) {
        List<Grammar> grammars = new ArrayList<Grammar>();
        for (GrammarProvider provider : m_Providers) {
            grammars.addAll(provider.getGrammars(namespace));
        }
        return grammars;
    }
}
