/* Stand-in for the host IDE's API: the stand-in host ships no web-app schema. */
package oracle.jdevimpl.webapp.grammar;

import java.net.URL;

public final class GrammarFactory {
    private GrammarFactory() {
    }

    /** Where the web-app schema lies; null, as the stand-in host has none. */
    public static URL getWebAppGrammarSchemaLocation() {
        return null;
    }
}
