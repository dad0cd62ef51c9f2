/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp.jsp.taglibraries.jsf;

import oracle.javatools.xml.bind.DomBean;
import oracle.jdeveloper.xml.j2ee.war.WebApp;

import org.w3c.dom.Element;

public final class FacesWebAppUtils {
    private FacesWebAppUtils() {
    }

    /** The name of the servlet whose class is the Faces Servlet, or null. */
    public static String findFacesServletName(WebApp webApp) {
        for (Element servlet : DomBean.getChildElements(webApp.getElement(), "servlet")) {
            DomBean bean = new DomBean(servlet);
            if ("javax.faces.webapp.FacesServlet".equals(bean.getChildText("servlet-class"))) {
                return bean.getChildText("servlet-name");
            }
        }
        return null;
    }
}
