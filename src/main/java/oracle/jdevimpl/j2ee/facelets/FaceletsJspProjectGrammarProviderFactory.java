/*
 * Builds a JSP project grammar provider for Facelets documents. When the identifier is the
 * Facelets delegate identifier, it makes a context from the project context, sets the source node
 * on it and looks up that node's XML context. It then wraps the Facelets helper's root grammar
 * provider. Any other identifier, or a node without an XML context, yields null.
 */
package oracle.jdevimpl.j2ee.facelets;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.jdevimpl.j2ee.facelets.grammar.FaceletsProjectGrammarAndMetadataHelper;
import oracle.jdevimpl.webapp.jsp.grammar.JspProjectGrammarProvider;
import oracle.jdevimpl.webapp.jsp.grammar.JspProjectGrammarProviderFactory;

public class FaceletsJspProjectGrammarProviderFactory
  implements JspProjectGrammarProviderFactory
{
  public JspProjectGrammarProvider 
  createJspProjectGrammarProvider(String identifier, 
                                  Context projectContext,
                                  XMLSourceNode forNode)
  {
    // Compared with ==, so only the IDENTIFIER constant object itself matches; an equal but
    // distinct string falls through to null.
    if (identifier == FaceletsXMLSourceNodeDelegate.IDENTIFIER)
    {
      Context context = new Context(projectContext);
      context.setNode(forNode);
      JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
      if (xmlContext != null) 
      {
        return new
          JspProjectGrammarProvider
          (FaceletsProjectGrammarAndMetadataHelper.getFaceletsProjectGrammarAndMetadataHelper(xmlContext).getRootGrammarProvider(), 
           projectContext, FaceletsXMLSourceNodeDelegate.IDENTIFIER);
      }
    }
    return null;
  }
}
