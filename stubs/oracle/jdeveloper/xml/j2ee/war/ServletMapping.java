/* Stand-in for the host IDE's API: a servlet-mapping of web.xml, over its DOM. */
package oracle.jdeveloper.xml.j2ee.war;

import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;

public class ServletMapping extends DomBean {
    public ServletMapping(Element element) {
        super(element);
    }

    public String getServletName() {
        return getChildText("servlet-name");
    }

    public String getUrlPattern() {
        return getChildText("url-pattern");
    }
}
