/* Stand-in for the host IDE's API: faces-config's converter element. */
package oracle.jdeveloper.faces.model.converter;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.property.Property;

import org.w3c.dom.Element;

public class Converter extends DomBean {
    public Converter(Element element) {
        super(element);
    }

    public String getConverterID() {
        return getChildText("converter-id");
    }

    public ElementList<Property> getProperties() {
        return new ElementList<Property>(getElement(), "property", Property::new);
    }
}
