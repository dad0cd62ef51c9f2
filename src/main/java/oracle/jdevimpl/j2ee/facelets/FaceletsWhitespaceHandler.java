/*
 * A single JSP whitespace handler that also treats the Facelets EL pseudo-elements as special. Its
 * only instance is created when the class loads and is returned by getFaceletsWhitespaceHandler.
 */
package oracle.jdevimpl.j2ee.facelets;

import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.jdevimpl.webapp.jsp.JspWhitespaceHandler;

public class FaceletsWhitespaceHandler extends JspWhitespaceHandler 
{
  public static WhitespaceHandler getFaceletsWhitespaceHandler()
  {
    return m_FaceletsWhitespaceHandler;
  }

  @Override
  protected boolean isSpecial(String localName)
  {
    // The argument is compared with the literal prefixed names, so the name must carry the
    // facelets prefix. Every other name, including the inherited special cases, returns false.
    if ("facelets:elExpression".equals(localName) ||
        "facelets:elDeferredExpression".equals(localName))
    {
      return true;
    }
    return false;
  }
  
  private FaceletsWhitespaceHandler()
  {
  }
  
  private static final FaceletsWhitespaceHandler m_FaceletsWhitespaceHandler = 
    new FaceletsWhitespaceHandler();
}
