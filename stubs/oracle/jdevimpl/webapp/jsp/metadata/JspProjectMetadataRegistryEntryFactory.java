/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp.jsp.metadata;

import oracle.ide.Context;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;

public interface JspProjectMetadataRegistryEntryFactory {
    JspProjectMetadataRegistryEntry createProjectEntry(String identifier, Context projectContext, DelegatingXMLSourceNode node);
}
