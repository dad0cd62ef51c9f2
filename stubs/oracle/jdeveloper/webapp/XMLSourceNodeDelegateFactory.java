/* Stand-in for the host IDE's API: gives a page node its delegate, or null to leave it to others. */
package oracle.jdeveloper.webapp;

import oracle.ide.Context;

public interface XMLSourceNodeDelegateFactory {
    XMLSourceNodeDelegate createXMLSourceNodeDelegate(Context context);
}
