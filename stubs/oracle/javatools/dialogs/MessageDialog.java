/* Stand-in for the host IDE's API: with no window, a dialog prints its title and message to standard error. */
package oracle.javatools.dialogs;

import java.awt.Component;

public final class MessageDialog {
    private MessageDialog() {
    }

    public static void error(Component parent, String message, String title, String helpTopic) {
        System.err.println(title + ": " + message);
    }
}
