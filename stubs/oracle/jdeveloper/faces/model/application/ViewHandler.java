/* Stand-in for the host IDE's API: faces-config's view-handler element. */
package oracle.jdeveloper.faces.model.application;

import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;

public class ViewHandler extends DomBean {
    public ViewHandler(Element element) {
        super(element);
    }

    public String getClassName() {
        return getElement().getTextContent().trim();
    }
}
