/* Stand-in for the host IDE's API: the project's public_html/WEB-INF/web.xml. */
package oracle.jdeveloper.xml.j2ee.war;

import java.io.IOException;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.xml.bind.DomBean;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Document;

public class WebAppNode extends Node {
    private static final String NEW_WEB_XML =
        "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" +
        " xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd\" version=\"2.5\"/>";

    public WebAppNode(Project project) {
        super(URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/web.xml"));
    }

    /** The project's web.xml node, or null when the project has no web.xml. */
    public static WebAppNode findInElement(Project project) {
        WebAppNode node = new WebAppNode(project);
        return URLFileSystem.exists(node.getURL()) ? node : null;
    }

    /** Reads the file each time; a web.xml that does not exist yet reads as an empty 2.5 web-app. */
    public WebApp getWebApp() throws IOException {
        return new WebApp(load().getDocumentElement());
    }

    public void save(WebApp webApp) throws IOException {
        DomBean.write(webApp.getElement().getOwnerDocument(), URLFileSystem.toFile(getURL()));
    }

    /** The schema location of the web-app, or else its DTD's system id; null when web.xml cannot be read. */
    public String getDescriptorVersion() {
        Document document;
        try {
            document = load();
        } catch (IOException e) {
            return null;
        }
        String location = document.getDocumentElement().getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation").trim();
        if (location.length() > 0) {
            return location.substring(location.lastIndexOf(' ') + 1);
        }
        return document.getDoctype() == null ? null : document.getDoctype().getSystemId();
    }

    private Document load() throws IOException {
        return URLFileSystem.exists(getURL()) ? DomBean.parse(getURL()) : DomBean.parse(NEW_WEB_XML);
    }
}
