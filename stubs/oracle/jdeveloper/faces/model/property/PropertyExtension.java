/* Stand-in for the host IDE's API: faces-config's property-extension element. */
package oracle.jdeveloper.faces.model.property;

import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PropertyExtension extends DomBean {
    public PropertyExtension(Element element) {
        super(element);
    }

    /** The first element inside the extension, or null. */
    public Object getExtension() {
        for (Node node = getElement().getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return node;
            }
        }
        return null;
    }
}
