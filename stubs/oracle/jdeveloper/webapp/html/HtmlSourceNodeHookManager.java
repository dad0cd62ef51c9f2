/* Stand-in for the host IDE's API: asks the registered databinding mitigators, created from their MetaClass. */
package oracle.jdeveloper.webapp.html;

import java.util.ArrayList;
import java.util.List;

import javax.ide.util.MetaClass;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.DatabindingHandler;

import org.w3c.dom.Node;

public final class HtmlSourceNodeHookManager {
    private static final HtmlSourceNodeHookManager s_Instance = new HtmlSourceNodeHookManager();

    private final List<MetaClass> m_Mitigators = new ArrayList<MetaClass>();

    public static HtmlSourceNodeHookManager getHtmlSourceNodeHookManager() {
        return s_Instance;
    }

    public synchronized void registerMetadataResolverDatabindingMitigator(MetaClass mitigator) {
        m_Mitigators.add(mitigator);
    }

    public synchronized List<MetaClass> getRegisteredMitigators() {
        return new ArrayList<MetaClass>(m_Mitigators);
    }

    public boolean isDatabindingSupported(XmlContext xmlContext) {
        for (MetaClass mitigator : getRegisteredMitigators()) {
            if (((MetadataResolverDatabindingMitigator)mitigator.newInstance()).isDatabindingSupported(xmlContext)) {
                return true;
            }
        }
        return false;
    }

    /** The first handler a mitigator gives, or null. */
    public DatabindingHandler getDatabindingHandler(Node node, XmlKey key, XmlContext xmlContext) {
        for (MetaClass mitigator : getRegisteredMitigators()) {
            DatabindingHandler handler =
                ((MetadataResolverDatabindingMitigator)mitigator.newInstance()).getDatabindingHandler(node, key, xmlContext);
            if (handler != null) {
                return handler;
            }
        }
        return null;
    }
}
