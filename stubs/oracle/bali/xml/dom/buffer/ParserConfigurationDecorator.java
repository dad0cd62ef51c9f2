/* Stand-in for the host IDE's API: hands everything to the configuration it decorates. */
package oracle.bali.xml.dom.buffer;

import java.util.Map;

import org.w3c.dom.Node;

public class ParserConfigurationDecorator extends ParserConfiguration {
    private final ParserConfiguration m_Decorated;

    public ParserConfigurationDecorator(ParserConfiguration decorated) {
        m_Decorated = decorated;
    }

    @Override
    public TextSyncConfiguration getTextSyncConfiguration() {
        return m_Decorated.getTextSyncConfiguration();
    }

    @Override
    public Map getPrefixesInScope(Node node) {
        return m_Decorated.getPrefixesInScope(node);
    }
}
