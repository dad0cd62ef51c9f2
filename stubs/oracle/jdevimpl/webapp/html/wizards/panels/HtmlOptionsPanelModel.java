/* Stand-in for the host IDE's API: the page options a user picks in the wizard, kept in its namespace. */
package oracle.jdevimpl.webapp.html.wizards.panels;

import java.awt.Color;

import oracle.ide.util.Namespace;

public class HtmlOptionsPanelModel {
    private static final String KEY = "HtmlOptionsPanelModel";

    private String m_Title;
    private String[] m_StyleSheets;
    private String m_BgImage;
    private Color m_BgColor;
    private Color m_LinkColor;

    /** The namespace's model, made empty the first time. */
    public static HtmlOptionsPanelModel getModel(Namespace namespace) {
        return (HtmlOptionsPanelModel)namespace.computeIfAbsent(KEY, k -> new HtmlOptionsPanelModel());
    }

    public static void setModel(Namespace namespace, HtmlOptionsPanelModel model) {
        namespace.put(KEY, model);
    }

    public String getTitle() {
        return m_Title;
    }

    public void setTitle(String title) {
        m_Title = title;
    }

    public String[] getStyleSheets() {
        return m_StyleSheets;
    }

    public void setStyleSheets(String[] styleSheets) {
        m_StyleSheets = styleSheets;
    }

    public String getBgImage() {
        return m_BgImage;
    }

    public void setBgImage(String bgImage) {
        m_BgImage = bgImage;
    }

    public Color getBgColor() {
        return m_BgColor;
    }

    public void setBgColor(Color bgColor) {
        m_BgColor = bgColor;
    }

    public Color getLinkColor() {
        return m_LinkColor;
    }

    public void setLinkColor(Color linkColor) {
        m_LinkColor = linkColor;
    }
}
