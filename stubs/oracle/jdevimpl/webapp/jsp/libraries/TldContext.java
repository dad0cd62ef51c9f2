/* Stand-in for the host IDE's API: where tag library grammars are built. */
package oracle.jdevimpl.webapp.jsp.libraries;

import oracle.bali.xml.grammar.schema.OracleSchemaFactory;
import oracle.jdevimpl.webapp.taglib.grammar.TldGrammarFactory;

public interface TldContext {
    OracleSchemaFactory getSchemaFactory();

    TldGrammarFactory getTldGrammarFactory();
}
