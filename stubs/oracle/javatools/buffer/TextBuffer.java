/* Stand-in for the host IDE's API: the text of a document being scanned. */
package oracle.javatools.buffer;

public class TextBuffer {
    private final String m_Text;

    public TextBuffer(String text) {
        m_Text = text;
    }

    public char getChar(int offset) {
        return m_Text.charAt(offset);
    }

    public int getLength() {
        return m_Text.length();
    }

    public String getText(int startOffset, int endOffset) {
        return m_Text.substring(startOffset, endOffset);
    }
}
