/* Stand-in for the host IDE's API: a project's tag mapper and metadata resolver. */
package oracle.jdevimpl.webapp.jsp.metadata;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.metadata.DefaultFacesJspTagMapper;

public abstract class AbstractJspProjectMetadataResolverImpl extends DefaultFacesJspTagMapper
    implements JspProjectMetadataResolver {
    protected final Project m_Project;

    public AbstractJspProjectMetadataResolverImpl(Context context) {
        m_Project = context.getProject();
    }

    protected abstract JspProjectMetadataEvaluator getMetadataEvaluator();
}
