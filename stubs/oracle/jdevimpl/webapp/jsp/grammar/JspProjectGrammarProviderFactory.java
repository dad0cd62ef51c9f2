/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp.jsp.grammar;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;

public interface JspProjectGrammarProviderFactory {
    JspProjectGrammarProvider createJspProjectGrammarProvider(String identifier, Context projectContext, XMLSourceNode forNode);
}
