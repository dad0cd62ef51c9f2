/* Stand-in for the host IDE's API: the wizard's options page; its title field starts with the page's name. */
package oracle.jdevimpl.webapp.html.wizards.panels;

import javax.swing.JPanel;

import oracle.ide.panels.Traversable;
import oracle.ide.util.Namespace;

public class HtmlOptionsPanel extends JPanel implements Traversable {
    public static final String FILE_NAME_KEY = "HtmlOptionsPanel.FILE_NAME";

    public static String getTitle(Namespace namespace) {
        return (String)namespace.get(FILE_NAME_KEY);
    }
}
