/* Stand-in for the host IDE's API: the named values a wizard shares between its steps. */
package oracle.ide.util;

import java.util.HashMap;

public class Namespace extends HashMap<String, Object> {
}
