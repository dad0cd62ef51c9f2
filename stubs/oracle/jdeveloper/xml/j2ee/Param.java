/* Stand-in for the host IDE's API: a context-param of web.xml, over its DOM. */
package oracle.jdeveloper.xml.j2ee;

import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;

public class Param extends DomBean {
    public Param(Element element) {
        super(element);
    }

    public String getParamName() {
        return getChildText("param-name");
    }

    public String getParamValue() {
        return getChildText("param-value");
    }
}
