/* Stand-in for the host IDE's API: builds a tag library's grammar from its TLD. */
package oracle.jdevimpl.webapp.taglib.grammar;

import java.io.IOException;

import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.webapp.taglib.model.Taglib;
import oracle.jdevimpl.webapp.jsp.libraries.TldMetadataGrammar;
import oracle.jdevimpl.webapp.taglib.JDevTaglibUtils;

public class TldGrammarFactory {
    public TldMetadataGrammar createGrammar(String namespace, JspLibrary library) throws IOException {
        Taglib taglib = JDevTaglibUtils.getTaglibModel(library);
        if (taglib == null) {
            throw new IOException("No TLD for " + library.getURI());
        }
        return new TldMetadataGrammar(namespace, taglib);
    }
}
