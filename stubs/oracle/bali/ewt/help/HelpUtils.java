/* Stand-in for the host IDE's API: a component's help topic is kept as a client property. */
package oracle.bali.ewt.help;

import javax.swing.JComponent;

public final class HelpUtils {
    public static final String HELP_ID_PROPERTY = "HelpID";

    private HelpUtils() {
    }

    public static void setHelpID(JComponent component, String helpID) {
        component.putClientProperty(HELP_ID_PROPERTY, helpID);
    }
}
