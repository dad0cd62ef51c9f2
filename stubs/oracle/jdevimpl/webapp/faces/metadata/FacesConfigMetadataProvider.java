/* Stand-in for the host IDE's API: faces-config metadata over its base; with no metadata mappers registered in the
   stand-in host, every item comes from the base. */
package oracle.jdevimpl.webapp.faces.metadata;

import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.webapp.taglib.jsf.metadata.ExtendedFacesJspTagMapper;

public class FacesConfigMetadataProvider implements MetadataProvider {
    private final MetadataProvider m_Base;
    private ExtendedFacesJspTagMapper m_TagMapper;

    public FacesConfigMetadataProvider(FacesConfig facesConfig, DeviceBasedRenderKitDeterminer renderKitDeterminer,
                                       List<FacesMetadataMapper> mappers, MetadataProvider base) {
        m_Base = base;
    }

    public void setFacesJspTagMapper(ExtendedFacesJspTagMapper tagMapper) {
        m_TagMapper = tagMapper;
    }

    public Object getMetadataItem(XmlKey key, QualifiedName itemName) {
        return m_Base.getMetadataItem(key, itemName);
    }
}
