/* Stand-in for the host IDE's API: decides whether a document offers databinding, and with which handler. */
package oracle.jdeveloper.webapp.html;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.DatabindingHandler;

import org.w3c.dom.Node;

public interface MetadataResolverDatabindingMitigator {
    boolean isDatabindingSupported(XmlContext xmlContext);

    DatabindingHandler getDatabindingHandler(Node node, XmlKey key, XmlContext xmlContext);
}
