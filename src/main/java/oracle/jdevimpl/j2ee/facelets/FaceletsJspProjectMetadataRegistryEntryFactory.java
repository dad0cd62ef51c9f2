/*
 * Creates a Facelets metadata registry entry only when asked with the Facelets delegate
 * identifier. The entry gets a context that pairs the project context with the delegating source
 * node. Any other identifier gets null.
 */
package oracle.jdevimpl.j2ee.facelets;

import oracle.ide.Context;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistryEntry;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistryEntryFactory;

public final class FaceletsJspProjectMetadataRegistryEntryFactory
  implements JspProjectMetadataRegistryEntryFactory
{
  public FaceletsJspProjectMetadataRegistryEntryFactory()
  {
  }

  public JspProjectMetadataRegistryEntry 
  createProjectEntry(String identifier,
                     Context projectContext,
                     DelegatingXMLSourceNode node)
  {
    // Identity comparison with ==, so only the IDENTIFIER constant object itself matches.
    if (identifier == FaceletsXMLSourceNodeDelegate.IDENTIFIER)
    {
      Context context = new Context(projectContext);
      context.setNode(node);
      return new FaceletsJspProjectMetadataRegistryEntry(context);
    }
    return null;
  }
}
