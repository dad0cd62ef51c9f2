/* Stand-in for the host IDE's API: where an element's start tag, name and self-closing slash stand. */
package oracle.bali.xml.dom.buffer.locator;

public class ElementLocator implements Locator {
    private final SimpleLocator m_StartTagLocator;
    private SimpleLocator m_NameLocator;
    private SimpleLocator m_SlashLocator;
    private boolean m_StartTagComplete;

    public ElementLocator(SimpleLocator startTagLocator) {
        m_StartTagLocator = startTagLocator;
    }

    public int getStartOffset() {
        return m_StartTagLocator.getStartOffset();
    }

    public int getEndOffset() {
        return m_StartTagLocator.getEndOffset();
    }

    public Locator getStartTagLocator() {
        return m_StartTagLocator;
    }

    public void setNameLocator(SimpleLocator nameLocator) {
        m_NameLocator = nameLocator;
    }

    /** The '/' of a self-closing start tag, or null. */
    public Locator getSlashLocator() {
        return m_SlashLocator;
    }

    public void setSlashLocator(SimpleLocator slashLocator) {
        m_SlashLocator = slashLocator;
    }

    public boolean isStartTagComplete() {
        return m_StartTagComplete;
    }

    public void setStartTagComplete(boolean startTagComplete) {
        m_StartTagComplete = startTagComplete;
    }
}
