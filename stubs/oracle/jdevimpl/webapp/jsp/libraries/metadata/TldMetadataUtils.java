/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp.jsp.libraries.metadata;

import java.io.IOException;

import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdevimpl.webapp.jsp.libraries.TldContext;
import oracle.jdevimpl.webapp.jsp.libraries.TldMetadataGrammar;

public final class TldMetadataUtils {
    private TldMetadataUtils() {
    }

    /** The library's TLD as grammar and metadata of the namespace, built by the context's TLD grammar factory. */
    public static TldMetadataGrammar createGrammarMetadataProvider(String namespace, JspLibrary library, TldContext tldContext) throws IOException {
        return tldContext.getTldGrammarFactory().createGrammar(namespace, library);
    }
}
