/* Stand-in for the host IDE's API: asks its layer first, then its base. */
package oracle.jdevimpl.webapp.metadata;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;

public class ComplexMetadataProvider implements MetadataProvider {
    private final MetadataProvider m_Base;
    private MetadataProvider m_Layer;

    public ComplexMetadataProvider(MetadataProvider base) {
        m_Base = base;
    }

    public void setLayerMetadataProvider(MetadataProvider layer) {
        m_Layer = layer;
    }

    public Object getMetadataItem(XmlKey key, QualifiedName itemName) {
        Object value = m_Layer == null ? null : m_Layer.getMetadataItem(key, itemName);
        return value != null || m_Base == null ? value : m_Base.getMetadataItem(key, itemName);
    }
}
