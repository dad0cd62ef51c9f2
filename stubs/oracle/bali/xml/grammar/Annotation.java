/* Stand-in for the host IDE's API: a grammar component's annotation; its appinfo nodes carry metadata. */
package oracle.bali.xml.grammar;

import java.util.Collection;

import org.w3c.dom.Node;

public interface Annotation {
    Collection<Node> getApplicationInformation();
}
