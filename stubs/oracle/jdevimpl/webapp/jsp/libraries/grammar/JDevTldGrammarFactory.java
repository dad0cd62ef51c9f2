/* Stand-in for the host IDE's API: the TLD grammar factory of a project. */
package oracle.jdevimpl.webapp.jsp.libraries.grammar;

import oracle.ide.Context;
import oracle.jdevimpl.webapp.taglib.grammar.TldGrammarFactory;

public class JDevTldGrammarFactory extends TldGrammarFactory {
    public static JDevTldGrammarFactory getFactory(Context projectContext) {
        return new JDevTldGrammarFactory();
    }
}
