/* Stand-in for the host IDE's API: gives the path a document is browsed under, or null. */
package oracle.jdeveloper.webapp.html;

import oracle.ide.Context;

public abstract class BrowseablePathProvider {
    public abstract String getBrowseablePath(Context context);
}
