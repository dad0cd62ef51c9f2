/* Stand-in for the host IDE's API: the DTDs the IDE knows; XML read through it never goes to the network. */
package oracle.jdeveloper.xml.dtd;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class DtdRegistry {
    private static final Map<String, URL> s_SystemIds = new HashMap<String, URL>();
    private static final Map<String, String> s_PublicIds = new HashMap<String, String>();

    private DtdRegistry() {
    }

    /** Refuses a DTD that cannot be read; the stand-in host does not use the two flags. */
    public static synchronized void registerSystemId(String systemId, URL dtdURL, boolean flag1, boolean flag2) {
        if (!URLFileSystem.exists(dtdURL)) {
            throw new IllegalArgumentException("No DTD at " + dtdURL);
        }
        s_SystemIds.put(systemId, dtdURL);
    }

    public static synchronized void registerPublicId(String publicId, String systemId) {
        s_PublicIds.put(publicId, systemId);
    }

    /** The DTD registered for the public id (through its system id), else for the system id, else null. */
    public static synchronized URL resolve(String publicId, String systemId) {
        URL url = publicId == null || !s_PublicIds.containsKey(publicId) ? null : s_SystemIds.get(s_PublicIds.get(publicId));
        return url != null ? url : s_SystemIds.get(systemId);
    }

    public static EntityResolver getEntityResolver() {
        return (publicId, systemId) -> {
            URL url = resolve(publicId, systemId);
            if (url == null) {
                throw new SAXException("DTD not registered: " + (publicId != null ? publicId : systemId));
            }
            InputSource source = new InputSource(url.openStream());
            source.setSystemId(url.toExternalForm());
            return source;
        };
    }

    /** Parses an XML file with the registered DTDs as its entity resolver. */
    public static Document parse(URL url) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver(getEntityResolver());
            return builder.parse(url.toExternalForm());
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Cannot read " + url + ": " + e.getMessage(), e);
        }
    }
}
