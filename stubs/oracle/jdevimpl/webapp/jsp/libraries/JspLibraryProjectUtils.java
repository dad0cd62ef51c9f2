/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp.jsp.libraries;

import java.io.IOException;
import java.net.URL;

import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.schema.OracleSchema;
import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;

public final class JspLibraryProjectUtils {
    private JspLibraryProjectUtils() {
    }

    /** The IDE's library for the URI, the one a project is given; null when the IDE has none. */
    public static JspLibrary findLibraryFromURI(String uri, Project project) {
        return JspLibraryManager.getInstance().getLibraryFromURI(uri);
    }

    /** The grammar of the schema's namespace, built by the context's schema factory; null when the schema has another. */
    public static Grammar loadWellKnowGrammarFromSchema(URL schemaURL, String namespace, TldContext tldContext) throws IOException {
        for (OracleSchema schema : tldContext.getSchemaFactory().buildSchemas(schemaURL)) {
            if (namespace.equals(schema.getTargetNamespace())) {
                return schema;
            }
        }
        return null;
    }
}
