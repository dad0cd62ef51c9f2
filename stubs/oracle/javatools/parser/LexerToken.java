/* Stand-in for the host IDE's API: one token of a document, by kind and offsets. */
package oracle.javatools.parser;

public class LexerToken {
    private final int m_Token;
    private final int m_StartOffset;
    private final int m_EndOffset;

    public LexerToken(int token, int startOffset, int endOffset) {
        m_Token = token;
        m_StartOffset = startOffset;
        m_EndOffset = endOffset;
    }

    public int getToken() {
        return m_Token;
    }

    public int getStartOffset() {
        return m_StartOffset;
    }

    public int getEndOffset() {
        return m_EndOffset;
    }
}
