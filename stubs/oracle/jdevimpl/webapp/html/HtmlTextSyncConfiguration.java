/* Stand-in for the host IDE's API: the text sync rules of XHTML pages, which are XML's. */
package oracle.jdevimpl.webapp.html;

import oracle.bali.xml.dom.buffer.TextSyncConfiguration;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class HtmlTextSyncConfiguration extends TextSyncConfiguration {
    public HtmlTextSyncConfiguration(JDevXmlContext xmlContext) {
    }
}
