/* Stand-in for the host IDE's API: a project's metadata for one kind of document. */
package oracle.jdevimpl.webapp.jsp.metadata;

import oracle.jdeveloper.webapp.taglib.jsf.metadata.ExtendedFacesJspTagMapper;

public interface JspProjectMetadataRegistryEntry {
    ExtendedFacesJspTagMapper getFacesJspTagMapper();

    JspProjectMetadataResolver getJspProjectMetadataResolver();

    void release();
}
