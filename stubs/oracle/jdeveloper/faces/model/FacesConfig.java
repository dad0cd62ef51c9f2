/* Stand-in for the host IDE's API: faces-config.xml over its DOM; a transaction's edits are written at commit. */
package oracle.jdeveloper.faces.model;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.application.Application;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdeveloper.faces.model.converter.Converter;
import oracle.jdeveloper.faces.model.validator.Validator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FacesConfig extends DomBean {
    private static final String NEW_FACES_CONFIG =
        "<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"1.2\"/>";

    private final URL m_URL;
    private Element m_Snapshot;

    /** Reads the file; one that does not exist yet reads as an empty faces-config. */
    public FacesConfig(URL url) throws IOException {
        super((URLFileSystem.exists(url) ? DomBean.parse(url) : DomBean.parse(NEW_FACES_CONFIG)).getDocumentElement());
        m_URL = url;
    }

    public ElementList<Application> getApplications() {
        return new ElementList<Application>(getElement(), "application", Application::new);
    }

    public Application getApplication() {
        List<Application> applications = getApplications();
        return applications.isEmpty() ? null : applications.get(0);
    }

    public Application createApplication() {
        return new Application(createElement("application"));
    }

    public Component getComponentByType(String componentType) {
        for (Component component : new ElementList<Component>(getElement(), "component", Component::new)) {
            if (componentType.equals(component.getChildText("component-type"))) {
                return component;
            }
        }
        return null;
    }

    public ElementList<Converter> getConverters() {
        return new ElementList<Converter>(getElement(), "converter", Converter::new);
    }

    public ElementList<Validator> getValidators() {
        return new ElementList<Validator>(getElement(), "validator", Validator::new);
    }

    public void startTransaction(String name) {
        m_Snapshot = (Element)getElement().cloneNode(true);
    }

    public void commitTransaction() throws IOException {
        DomBean.write(getElement().getOwnerDocument(), URLFileSystem.toFile(m_URL));
        m_Snapshot = null;
    }

    /** Puts back what the transaction started from; the file is only written at commit. */
    public void rollbackTransaction() {
        Element root = getElement();
        while (root.getFirstChild() != null) {
            root.removeChild(root.getFirstChild());
        }
        for (Node node = m_Snapshot.getFirstChild(); node != null; node = node.getNextSibling()) {
            root.appendChild(node.cloneNode(true));
        }
        m_Snapshot = null;
    }
}
