/* Stand-in for the host IDE's API. */
package oracle.bali.xml.grammar;

import java.util.Collection;

public interface ElementDef extends GrammarComponent {
    String getName();

    Collection getAttributeDefs();

    AttributeDef getAttributeDefByName(String attributeName);
}
