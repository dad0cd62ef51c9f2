/* Stand-in for the host IDE's API: an element's type that holds attributes. */
package oracle.jdevimpl.webapp.grammar;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.Wildcard;

public class AttributeComplexType implements Type {
    private final String m_Name;

    public AttributeComplexType(String name, Type contentType, Wildcard attributeWildcard, ElementDef element) {
        m_Name = name;
    }

    public String getName() {
        return m_Name;
    }
}
