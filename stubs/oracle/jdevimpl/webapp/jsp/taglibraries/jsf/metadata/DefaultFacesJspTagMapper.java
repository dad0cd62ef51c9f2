/* Stand-in for the host IDE's API: a namespace is a Faces tag library when the mapper's default says so. */
package oracle.jdevimpl.webapp.jsp.taglibraries.jsf.metadata;

import oracle.bali.xml.metadata.XmlKey;
import oracle.jdeveloper.webapp.taglib.jsf.metadata.ExtendedFacesJspTagMapper;

public abstract class DefaultFacesJspTagMapper implements ExtendedFacesJspTagMapper {
    public boolean isFacesTagLib(XmlKey namespaceKey) {
        Boolean isFacesTagLib = getDefaultIsFacesTagLib(namespaceKey);
        return isFacesTagLib != null && isFacesTagLib;
    }

    protected abstract Boolean getDefaultIsFacesTagLib(XmlKey namespaceKey);
}
