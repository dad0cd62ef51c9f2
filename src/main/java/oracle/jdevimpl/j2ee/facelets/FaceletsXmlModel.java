/*
 * JSP XML model for Facelets that swaps in the Facelets prefix fixer and whitespace handler, and
 * passes the delayed-validation flag through unchanged.
 */
package oracle.jdevimpl.j2ee.facelets;

import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.jdevimpl.webapp.jsp.JspPrefixFixer;
import oracle.jdevimpl.webapp.jsp.JspXmlModel;

public class FaceletsXmlModel extends JspXmlModel
{
  public FaceletsXmlModel(MetadataProvider metadataProvider,
                          boolean delayInitialMarkupValidation) {
    super(metadataProvider, delayInitialMarkupValidation);
  }

  @Override
  public JspPrefixFixer getJspPrefixFixer() {
    // Each call builds a new fixer bound to this model.
    return new FaceletsPrefixFixer(this);
  }

  @Override
  public WhitespaceHandler getWhitespaceHandler() {
    return FaceletsWhitespaceHandler.getFaceletsWhitespaceHandler();
  }
}
