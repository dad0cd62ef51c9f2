/* Stand-in for the host IDE's API: a TLD tag's attribute element. */
package oracle.jdeveloper.webapp.taglib.model;

import java.util.List;

import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;

public class Attribute extends DomBean {
    public Attribute(Element element) {
        super(element);
    }

    public String getName() {
        return getChildText("name");
    }

    public String getRequired() {
        return getChildText("required");
    }

    /** The deferred-value element, or null. */
    public DeferredValue getDeferredValue() {
        List<Element> deferredValues = getChildElements(getElement(), "deferred-value");
        return deferredValues.isEmpty() ? null : new DeferredValue(deferredValues.get(0));
    }
}
