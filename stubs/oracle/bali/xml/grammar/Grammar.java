/* Stand-in for the host IDE's API. */
package oracle.bali.xml.grammar;

import java.util.Collection;

public interface Grammar extends GrammarComponent {
    String getTargetNamespace();

    Collection getElementDefs();

    ElementDef getElementDefByName(String elementName);
}
