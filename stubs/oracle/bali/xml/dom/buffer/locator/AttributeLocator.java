/* Stand-in for the host IDE's API: where an attribute stands; an unspecified one is not in the text. */
package oracle.bali.xml.dom.buffer.locator;

public class AttributeLocator extends SimpleLocator {
    private final boolean m_Unspecified;

    public AttributeLocator(int startOffset, int endOffset, boolean unspecified) {
        super(startOffset, endOffset);
        m_Unspecified = unspecified;
    }

    public boolean isUnspecified() {
        return m_Unspecified;
    }
}
