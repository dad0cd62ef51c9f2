/* Stand-in for the host IDE's API: resolves a project's tag metadata. */
package oracle.jdevimpl.webapp.jsp.metadata;

public interface JspProjectMetadataResolver {
}
