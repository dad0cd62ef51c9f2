/* Stand-in for the host IDE's API. */
package oracle.bali.xml.dom.buffer;

import oracle.bali.xml.dom.buffer.parser.DocumentScanner;

public interface DocumentScannerFactory {
    DocumentScanner createDocumentScanner();
}
