/* Stand-in for the host IDE's API: the JSP editing GUI; the stand-in host shows none. */
package oracle.jdevimpl.webapp.jsp;

public final class JspGuiFactory {
    private static final JspGuiFactory s_Instance = new JspGuiFactory();

    private JspGuiFactory() {
    }

    public static JspGuiFactory getJspGuiFactory() {
        return s_Instance;
    }
}
