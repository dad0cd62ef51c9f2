/* Stand-in for the host IDE's API: edits of a model's DOM; an unspecified attribute is one the text does not hold. */
package oracle.bali.xml.dom;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class DomModel {
    private static final String UNSPECIFIED = "oracle.bali.xml.dom.unspecified";

    public void setUnspecifiedAttribute(Element element, String namespace, String qualifiedName, String value) {
        element.setAttributeNS(namespace, qualifiedName, value);
        element.getAttributeNodeNS(namespace, qualifiedName.substring(qualifiedName.indexOf(':') + 1))
            .setUserData(UNSPECIFIED, Boolean.TRUE, null);
    }

    public static boolean isSpecified(Attr attribute) {
        return attribute.getUserData(UNSPECIFIED) == null;
    }
}
