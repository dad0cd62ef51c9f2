/* Stand-in for the host IDE's API: a TLD's taglib element. */
package oracle.jdeveloper.webapp.taglib.model;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Taglib extends DomBean {
    public Taglib(Element element) {
        super(element);
    }

    public ElementList<Tag> getTags() {
        return new ElementList<Tag>(getElement(), "tag", Tag::new);
    }
}
