/* Stand-in for the host IDE's API: tells the host which namespaces are Faces tag libraries. */
package oracle.jdeveloper.webapp.taglib.jsf.metadata;

import oracle.bali.xml.metadata.XmlKey;

public interface ExtendedFacesJspTagMapper {
    boolean isFacesTagLib(XmlKey namespaceKey);
}
