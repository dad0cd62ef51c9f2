/* Stand-in for the host IDE's API: scans a document's text into a DOM through its handler. */
package oracle.bali.xml.dom.buffer.parser;

import oracle.bali.xml.dom.buffer.locator.LocatorManager;
import oracle.javatools.buffer.TextBuffer;

import org.w3c.dom.Document;

public abstract class DocumentScanner {
    private TextBuffer m_Buffer;
    private DocumentHandler m_Handler;
    private final LocatorManager m_Manager = new LocatorManager();

    public Document scan(String text) {
        m_Buffer = new TextBuffer(text);
        m_Handler = new DocumentHandler();
        scanDocument();
        return m_Handler.getDocument();
    }

    protected abstract void scanDocument();

    protected TextBuffer getBuffer() {
        return m_Buffer;
    }

    protected DocumentHandler getHandler() {
        return m_Handler;
    }

    protected LocatorManager getManager() {
        return m_Manager;
    }
}
