/* Stand-in for the host IDE's API: says which expression languages databinding may write into a node. */
package oracle.bali.xml.util;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.jdeveloper.el.ELType;

import org.w3c.dom.Node;

public interface DatabindingHandler {
    boolean isELTypeSupported(ELType type, XmlContext xmlContext, XmlKey key, Node node);
}
