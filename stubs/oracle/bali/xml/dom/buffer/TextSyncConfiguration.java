/* Stand-in for the host IDE's API: how the host's text sync writes an element back; the XML rules. */
package oracle.bali.xml.dom.buffer;

import org.w3c.dom.Element;

public class TextSyncConfiguration {
    public String getStartTagBeginning(Element element) {
        return "<";
    }

    public String getStartTagName(Element element) {
        return element.getTagName();
    }

    public String getStartTagEnd(Element element) {
        return ">";
    }

    public String getEndTag(Element element) {
        return "</" + element.getTagName() + ">";
    }

    public boolean allowsAttributes(Element element) {
        return true;
    }

    public boolean allowsMinimizedForm(Element element) {
        return true;
    }
}
