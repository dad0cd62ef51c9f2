/*
 * Answers the JSP project metadata registry's Facelets lookups. The constructor resolves one
 * FaceletsProjectGrammarAndMetadataHelper from the context's XML context, and every getter
 * forwards to it. The tag mapper, the default tag mapper and the metadata resolver are all the
 * object returned by getExtendedFacesJspTagMapper. The metadata provider is the helper's root
 * metadata provider.
 */
package oracle.jdevimpl.j2ee.facelets;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.taglib.jsf.metadata.ExtendedFacesJspTagMapper;
import oracle.jdevimpl.j2ee.facelets.grammar.FaceletsProjectGrammarAndMetadataHelper;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistryEntry;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataResolver;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.metadata.DefaultFacesJspTagMapper;

public final class FaceletsJspProjectMetadataRegistryEntry
  implements JspProjectMetadataRegistryEntry
{
  public FaceletsJspProjectMetadataRegistryEntry(Context context)
  {
    JDevXmlContext xmlContext  = JDevXmlContext.getXmlContext(context);
    m_FaceletsProjectGrammarAndMetadataHelper = 
      FaceletsProjectGrammarAndMetadataHelper.getFaceletsProjectGrammarAndMetadataHelper(xmlContext);
  }

  @Override
  public ExtendedFacesJspTagMapper getFacesJspTagMapper()
  {
    return m_FaceletsProjectGrammarAndMetadataHelper.getExtendedFacesJspTagMapper();
  }

  public DefaultFacesJspTagMapper getDefaultFacesJspTagMapper()
  {
    return 
      m_FaceletsProjectGrammarAndMetadataHelper.getExtendedFacesJspTagMapper();
  }

  public MetadataProvider getMetadataProvider()
  {
    return 
      m_FaceletsProjectGrammarAndMetadataHelper.getRootMetadataProvider();
  }

  @Override
  public JspProjectMetadataResolver getJspProjectMetadataResolver()
  {
    return 
      m_FaceletsProjectGrammarAndMetadataHelper.getExtendedFacesJspTagMapper();
  }

  /**
   * Does nothing; the helper reference stays set for the life of the entry.
   */
  @Override
  public void release()
  {
  }
  
  /**
   * Set once in the constructor and read by every getter.
   */
  private final FaceletsProjectGrammarAndMetadataHelper m_FaceletsProjectGrammarAndMetadataHelper;
}
