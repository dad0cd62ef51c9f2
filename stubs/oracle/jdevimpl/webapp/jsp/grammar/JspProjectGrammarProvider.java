/* Stand-in for the host IDE's API: a project's grammars for one kind of document. */
package oracle.jdevimpl.webapp.jsp.grammar;

import java.util.List;

import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.ide.Context;

public class JspProjectGrammarProvider implements GrammarProvider {
    private final GrammarProvider m_GrammarProvider;

    public JspProjectGrammarProvider(GrammarProvider grammarProvider, Context projectContext, String identifier) {
        m_GrammarProvider = grammarProvider;
    }

    public List<Grammar> getGrammars(String namespace) {
        return m_GrammarProvider.getGrammars(namespace);
    }
}
