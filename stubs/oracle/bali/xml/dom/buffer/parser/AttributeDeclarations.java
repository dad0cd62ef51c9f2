/* Stand-in for the host IDE's API: the attributes of a scanned start tag. */
package oracle.bali.xml.dom.buffer.parser;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.dom.buffer.locator.AttributeLocator;

public class AttributeDeclarations {
    private final List<ResolvedName> m_Names = new ArrayList<ResolvedName>();
    private final List<String> m_Values = new ArrayList<String>();
    private final List<AttributeLocator> m_Locators = new ArrayList<AttributeLocator>();

    public void addAttributeDeclaration(ResolvedName name, String value, AttributeLocator locator) {
        m_Names.add(name);
        m_Values.add(value);
        m_Locators.add(locator);
    }

    public int getLength() {
        return m_Names.size();
    }

    public ResolvedName getResolvedName(int index) {
        return m_Names.get(index);
    }

    public String getValue(int index) {
        return m_Values.get(index);
    }

    public AttributeLocator getLocator(int index) {
        return m_Locators.get(index);
    }
}
