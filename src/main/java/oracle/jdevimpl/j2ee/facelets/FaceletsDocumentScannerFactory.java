package oracle.jdevimpl.j2ee.facelets;

import oracle.bali.xml.dom.buffer.parser.DocumentScanner;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webapp.html.XHtmlDocumentScannerFactory;

/**
 * The DocumentScannerFactory for Facelets documents.<br>
 * This scanner will also parse EL expressions into DOM nodes.
 *
 */
public class FaceletsDocumentScannerFactory
    extends XHtmlDocumentScannerFactory {
    public FaceletsDocumentScannerFactory(JDevXmlContext xmlContext) {
        super(xmlContext);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentScanner createDocumentScanner() {
        // A new scanner is returned on every call, so the first-element flag starts fresh for each
        // scan.
        return new FaceletsDocumentScanner(getXmlContext());
    }

}
