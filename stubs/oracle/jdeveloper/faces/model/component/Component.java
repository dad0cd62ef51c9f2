/* Stand-in for the host IDE's API: faces-config's component element. */
package oracle.jdeveloper.faces.model.component;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.property.Property;

import org.w3c.dom.Element;

public class Component extends DomBean {
    public Component(Element element) {
        super(element);
    }

    public ElementList<Property> getProperties() {
        return new ElementList<Property>(getElement(), "property", Property::new);
    }
}
