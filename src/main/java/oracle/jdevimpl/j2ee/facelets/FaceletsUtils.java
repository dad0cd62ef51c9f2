/*
 * Returns a shared logger named oracle.j2ee.facelets, looked up on the first call and cached in a
 * static field.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.util.logging.Logger;

public final class FaceletsUtils
{
  public static Logger getLogger()
  {
    if (m_Logger == null)
    {
      m_Logger = Logger.getLogger("oracle.j2ee.facelets");
    }
    return m_Logger;
  }

  private FaceletsUtils()
  {
  }
  
  private static Logger m_Logger;
}
