/* Stand-in for the host IDE's API: says which elements' whitespace must be kept as it is. */
package oracle.bali.xml.dom.whitespace;

import org.w3c.dom.Element;

public interface WhitespaceHandler {
    boolean isWhitespaceSignificant(Element element);
}
