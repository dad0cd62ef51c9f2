/* Stand-in for the host IDE's API: web.xml's web-app; reads come from its DOM and adds change it. */
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.DomBean;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.Param;

import org.w3c.dom.Element;

public class WebApp extends DomBean {
    public WebApp(Element element) {
        super(element);
    }

    public ElementList<ServletMapping> getServletMappings() {
        return new ElementList<ServletMapping>(getElement(), "servlet-mapping", ServletMapping::new);
    }

    public ElementList<Param> getContextParams() {
        return new ElementList<Param>(getElement(), "context-param", Param::new);
    }

    public Param findContextParam(String name) {
        for (Param param : getContextParams()) {
            if (name.equals(param.getParamName())) {
                return param;
            }
        }
        return null;
    }

    public Param createContextParam(String name, String value) {
        return new Param(createElement("context-param", "param-name", name, "param-value", value));
    }

    public void addServlet(String name, String servletClass, boolean loadOnStartup) {
        Element servlet = loadOnStartup
            ? createElement("servlet", "servlet-name", name, "servlet-class", servletClass, "load-on-startup", "1")
            : createElement("servlet", "servlet-name", name, "servlet-class", servletClass);
        new ElementList<DomBean>(getElement(), "servlet", DomBean::new).add(new DomBean(servlet));
    }

    public void addServletMapping(String servletName, String urlPattern) {
        getServletMappings().add(new ServletMapping(createElement("servlet-mapping", "servlet-name", servletName, "url-pattern", urlPattern)));
    }
}
