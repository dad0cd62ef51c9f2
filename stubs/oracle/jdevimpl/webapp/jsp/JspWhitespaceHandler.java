/* Stand-in for the host IDE's API: an element keeps its whitespace when its name is special; none is in a plain page. */
package oracle.jdevimpl.webapp.jsp;

import oracle.bali.xml.dom.whitespace.WhitespaceHandler;

import org.w3c.dom.Element;

public class JspWhitespaceHandler implements WhitespaceHandler {
    protected JspWhitespaceHandler() {
    }

    public boolean isWhitespaceSignificant(Element element) {
        return isSpecial(element.getTagName());
    }

    protected boolean isSpecial(String localName) {
        return false;
    }
}
