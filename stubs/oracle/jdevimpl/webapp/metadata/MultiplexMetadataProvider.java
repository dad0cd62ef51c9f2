/* Stand-in for the host IDE's API: asks the provider registered for the key's namespace, then its base. */
package oracle.jdevimpl.webapp.metadata;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;

public class MultiplexMetadataProvider implements MetadataProvider {
    private final MetadataProvider m_Base;
    private final Map<String, MetadataProvider> m_Providers = new HashMap<String, MetadataProvider>();

    public MultiplexMetadataProvider(MetadataProvider base) {
        m_Base = base;
    }

    public synchronized void addMetadataProvider(String namespace, MetadataProvider provider) {
        m_Providers.put(namespace, provider);
    }

    public synchronized void removeMetadataProvider(String namespace) {
        m_Providers.remove(namespace);
    }

    public Object getMetadataItem(XmlKey key, QualifiedName itemName) {
        MetadataProvider provider;
        synchronized (this) {
            provider = m_Providers.get(key.getNamespace());
        }
        Object value = provider == null ? null : provider.getMetadataItem(key, itemName);
        return value != null || m_Base == null ? value : m_Base.getMetadataItem(key, itemName);
    }
}
