/* Stand-in for the host IDE's API: a TLD's tag element. */
package oracle.jdeveloper.webapp.taglib.model;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Tag extends DomBean {
    public Tag(Element element) {
        super(element);
    }

    public String getName() {
        return getChildText("name");
    }

    public ElementList<Attribute> getAttributes() {
        return new ElementList<Attribute>(getElement(), "attribute", Attribute::new);
    }
}
