/* Stand-in for the host IDE's API: creates the locators of a scan. */
package oracle.bali.xml.dom.buffer.locator;

public class LocatorManager {
    public SimpleLocator createSimpleLocator(int startOffset, int endOffset) {
        return new SimpleLocator(startOffset, endOffset);
    }

    public ElementLocator createElementLocator(SimpleLocator startTagLocator) {
        return new ElementLocator(startTagLocator);
    }

    public AttributeLocator createUnspecifiedAttributeLocator(int offset) {
        return new AttributeLocator(offset, offset, true);
    }
}
