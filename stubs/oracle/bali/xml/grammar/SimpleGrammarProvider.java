/* Stand-in for the host IDE's API: holds the grammars added to it, then asks its parent. */
package oracle.bali.xml.grammar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SimpleGrammarProvider implements GrammarProvider {
    private final GrammarProvider m_Parent;
    private final List<Grammar> m_Grammars = new ArrayList<Grammar>();

    public SimpleGrammarProvider() {
        this(null);
    }

    public SimpleGrammarProvider(GrammarProvider parent) {
        m_Parent = parent;
    }

    public synchronized void addGrammar(Grammar grammar) throws GrammarException {
        m_Grammars.add(grammar);
    }

    public synchronized void removeGrammar(Grammar grammar) {
        m_Grammars.remove(grammar);
    }

    public synchronized List<Grammar> getGrammars(String namespace) {
        List<Grammar> grammars = new ArrayList<Grammar>();
        for (Grammar grammar : m_Grammars) {
            if (Objects.equals(namespace, grammar.getTargetNamespace())) {
                grammars.add(grammar);
            }
        }
        if (m_Parent != null) {
            grammars.addAll(m_Parent.getGrammars(namespace));
        }
        return grammars;
    }
}
