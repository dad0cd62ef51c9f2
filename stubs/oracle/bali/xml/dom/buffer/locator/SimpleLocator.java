/* Stand-in for the host IDE's API. */
package oracle.bali.xml.dom.buffer.locator;

public class SimpleLocator implements Locator {
    private final int m_StartOffset;
    private final int m_EndOffset;

    public SimpleLocator(int startOffset, int endOffset) {
        m_StartOffset = startOffset;
        m_EndOffset = endOffset;
    }

    public int getStartOffset() {
        return m_StartOffset;
    }

    public int getEndOffset() {
        return m_EndOffset;
    }
}
