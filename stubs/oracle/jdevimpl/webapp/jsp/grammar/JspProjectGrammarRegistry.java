/* Stand-in for the host IDE's API: asks the registered grammar provider factories, created from their MetaClass. */
package oracle.jdevimpl.webapp.jsp.grammar;

import java.util.ArrayList;
import java.util.List;

import javax.ide.util.MetaClass;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;

public final class JspProjectGrammarRegistry {
    private static final List<MetaClass> s_Factories = new ArrayList<MetaClass>();

    private JspProjectGrammarRegistry() {
    }

    public static synchronized void registerJspProjectGrammarProviderFactory(MetaClass factory) {
        s_Factories.add(factory);
    }

    public static synchronized List<MetaClass> getRegisteredFactories() {
        return new ArrayList<MetaClass>(s_Factories);
    }

    /** The grammar provider of the first factory that gives one for the identifier, or null. */
    public static JspProjectGrammarProvider getGrammarProvider(String identifier, Context projectContext, XMLSourceNode node) {
        for (MetaClass factory : getRegisteredFactories()) {
            JspProjectGrammarProvider provider = ((JspProjectGrammarProviderFactory)factory.newInstance())
                .createJspProjectGrammarProvider(identifier, projectContext, node);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }
}
