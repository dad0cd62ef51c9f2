/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp.html;

import oracle.bali.xml.dom.buffer.DocumentScannerFactory;
import oracle.bali.xml.dom.buffer.parser.DocumentScanner;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class XHtmlDocumentScannerFactory implements DocumentScannerFactory {
    private final JDevXmlContext m_XmlContext;

    public XHtmlDocumentScannerFactory(JDevXmlContext xmlContext) {
        m_XmlContext = xmlContext;
    }

    public JDevXmlContext getXmlContext() {
        return m_XmlContext;
    }

    public DocumentScanner createDocumentScanner() {
        return new XHtmlDocumentScanner(m_XmlContext);
    }
}
