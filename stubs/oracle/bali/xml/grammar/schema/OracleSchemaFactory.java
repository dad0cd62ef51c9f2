/* Stand-in for the host IDE's API: reads XML Schemas into grammars, keeping each one read. */
package oracle.bali.xml.grammar.schema;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.javatools.xml.bind.DomBean;

public class OracleSchemaFactory {
    private final Map<String, OracleSchema> m_Cache = new HashMap<String, OracleSchema>();

    /** The schema at the URL; none for a null URL. */
    public synchronized OracleSchema[] buildSchemas(URL schemaURL) throws IOException {
        if (schemaURL == null) {
            return new OracleSchema[0];
        }
        OracleSchema schema = m_Cache.get(schemaURL.toExternalForm());
        if (schema == null) {
            schema = new OracleSchema(DomBean.parse(schemaURL).getDocumentElement());
            m_Cache.put(schemaURL.toExternalForm(), schema);
        }
        return new OracleSchema[] { schema };
    }

    public synchronized void clearCache() {
        m_Cache.clear();
    }
}
