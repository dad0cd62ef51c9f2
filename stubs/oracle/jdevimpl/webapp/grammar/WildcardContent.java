/* Stand-in for the host IDE's API: a wildcard over a namespace. */
package oracle.jdevimpl.webapp.grammar;

import java.util.List;

import oracle.bali.xml.grammar.Wildcard;

public class WildcardContent implements Wildcard {
    public WildcardContent(String namespace, int minOccurs, List excludedNamespaces, int maxOccurs) {
    }
}
