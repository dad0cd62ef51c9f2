/* Stand-in for the host IDE's API: the grammars of a project's Faces tag libraries. */
package oracle.jdeveloper.webapp.taglib.jsf.grammar;

import java.util.List;

import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.SimpleGrammarProvider;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.webapp.taglib.jsf.metadata.ExtendedFacesJspTagMapper;

public class FacesGrammarProvider implements GrammarProvider {
    private final SimpleGrammarProvider m_TaglibGrammarProvider;

    public FacesGrammarProvider(SimpleGrammarProvider taglibGrammarProvider, ExtendedFacesJspTagMapper tagMapper,
                                FacesConfig facesConfig) {
        m_TaglibGrammarProvider = taglibGrammarProvider;
    }

    public List<Grammar> getGrammars(String namespace) {
        return m_TaglibGrammarProvider.getGrammars(namespace);
    }
}
