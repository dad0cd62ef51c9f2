/*
 * Wraps another parser configuration for Facelets documents and passes settings through to it,
 * with three exceptions. It uses no simulated root, supplies a Facelets text-sync configuration,
 * and adds the facelets prefix to the prefixes in scope.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.util.Map;

import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.dom.buffer.ParserConfigurationDecorator;
import oracle.bali.xml.dom.buffer.TextSyncConfiguration;
import oracle.bali.xml.dom.buffer.parser.ResolvedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

import org.w3c.dom.Node;

public class FaceletsParserConfiguration
  extends ParserConfigurationDecorator
{

  public FaceletsParserConfiguration(ParserConfiguration decoratedConfig,
                                     JDevXmlContext xmlContext)
  {
    super(decoratedConfig);
    m_XmlContext = xmlContext;
  }

  // No simulated root element is used.
  public ResolvedName getSimulatedRootName()
  {
    return null;
  }

  @Override
  public TextSyncConfiguration getTextSyncConfiguration()
  {
    // A new FaceletsTextSyncConfiguration is built on each call, all sharing the XML context given
    // to the constructor.
    return new FaceletsTextSyncConfiguration(m_XmlContext);
  }

  @Override
  public Map getPrefixesInScope(Node node)
  {
    // Adds to the map returned by the decorated configuration. Map.put replaces any existing
    // entry, so the prefix facelets always resolves to the Facelets webapp namespace.
    Map map = super.getPrefixesInScope(node);
    map.put("facelets", FaceletsConstants.FACELETS_WEBAPP_NAMESPACE);
    return map;
  }

  private final JDevXmlContext m_XmlContext;
}
