/* Stand-in for the host IDE's API: faces-config's validator element. */
package oracle.jdeveloper.faces.model.validator;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.property.Property;

import org.w3c.dom.Element;

public class Validator extends DomBean {
    public Validator(Element element) {
        super(element);
    }

    public String getValidatorID() {
        return getChildText("validator-id");
    }

    public ElementList<Property> getProperties() {
        return new ElementList<Property>(getElement(), "property", Property::new);
    }
}
