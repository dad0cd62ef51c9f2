/* Stand-in for the host IDE's API: faces-config's property element. */
package oracle.jdeveloper.faces.model.property;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Property extends DomBean {
    public Property(Element element) {
        super(element);
    }

    public String getPropertyName() {
        return getChildText("property-name");
    }

    public String getPropertyClass() {
        return getChildText("property-class");
    }

    public String getDefaultValue() {
        return getChildText("default-value");
    }

    public ElementList<PropertyExtension> getPropertyExtensions() {
        return new ElementList<PropertyExtension>(getElement(), "property-extension", PropertyExtension::new);
    }
}
