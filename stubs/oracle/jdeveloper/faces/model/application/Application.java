/* Stand-in for the host IDE's API: faces-config's application element. */
package oracle.jdeveloper.faces.model.application;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;

import org.w3c.dom.Element;

public class Application extends DomBean {
    public Application(Element element) {
        super(element);
    }

    public ElementList<ViewHandler> getViewHandlers() {
        return new ElementList<ViewHandler>(getElement(), "view-handler", ViewHandler::new);
    }

    public ViewHandler createViewHandler(String className) {
        Element element = createElement("view-handler");
        element.setTextContent(className);
        return new ViewHandler(element);
    }
}
