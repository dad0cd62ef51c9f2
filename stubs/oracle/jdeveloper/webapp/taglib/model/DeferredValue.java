/* Stand-in for the host IDE's API: a TLD attribute's deferred-value element. */
package oracle.jdeveloper.webapp.taglib.model;

import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;

public class DeferredValue extends DomBean {
    public DeferredValue(Element element) {
        super(element);
    }

    public String getType() {
        return getChildText("type");
    }
}
