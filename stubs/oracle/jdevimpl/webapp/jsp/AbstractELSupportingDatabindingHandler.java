/* Stand-in for the host IDE's API: databinding into a node in the expression languages the handler lists. */
package oracle.jdevimpl.webapp.jsp;

import java.util.List;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.DatabindingHandler;
import oracle.jdeveloper.el.ELType;

import org.w3c.dom.Node;

public abstract class AbstractELSupportingDatabindingHandler implements DatabindingHandler {
    protected abstract List<ELType> getSupportedELTypes(XmlContext xmlContext, XmlKey key, Node node);

    public boolean isELTypeSupported(ELType type, XmlContext xmlContext, XmlKey key, Node node) {
        return getSupportedELTypes(xmlContext, key, node).contains(type);
    }
}
