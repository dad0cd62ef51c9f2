/* Stand-in for the host IDE's API: the JSP views; the stand-in host shows none. */
package oracle.jdevimpl.webapp.jsp;

public final class JspViewFactory {
    private static final JspViewFactory s_Instance = new JspViewFactory();

    private JspViewFactory() {
    }

    public static JspViewFactory getJspViewFactory() {
        return s_Instance;
    }
}
