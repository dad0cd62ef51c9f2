/* Stand-in for the host IDE's API: the plain XHTML page. The stand-in host ships no XHTML grammar, so its own
   grammars are none and its metadata comes from the grammars the context holds. */
package oracle.jdevimpl.webapp.html;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.dom.buffer.DocumentScannerFactory;
import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.dom.buffer.TextSyncConfiguration;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.SimpleGrammarProvider;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.grammar.GrammarMetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.WebDocumentNode;
import oracle.jdeveloper.webapp.XMLSourceNodeDelegate;

public class XHtmlXMLSourceNodeDelegate implements XMLSourceNodeDelegate {
    private final WebDocumentNode m_Node;

    public XHtmlXMLSourceNodeDelegate(WebDocumentNode node) {
        m_Node = node;
    }

    public String getIdentifier() {
        return "XHTML";
    }

    public List<String> getIdentifierHierarchy() {
        List<String> hierarchy = new ArrayList<String>();
        hierarchy.add("XHTML");
        return hierarchy;
    }

    public JDevXmlContext createContext(Context ideContext) {
        JDevXmlContext context = new JDevXmlContext(ideContext);
        context.finishInitialization();
        return context;
    }

    public XmlModel createXmlModel(JDevXmlContext xmlContext, MetadataProvider metadataProvider) {
        return new XmlModel(metadataProvider);
    }

    public DocumentScannerFactory getDocumentScannerFactory(Context context, JDevXmlContext xmlContext) {
        return new XHtmlDocumentScannerFactory(xmlContext);
    }

    public ParserConfiguration getParserConfiguration(JDevXmlContext xmlContext) {
        return new ParserConfiguration() {
            @Override
            public TextSyncConfiguration getTextSyncConfiguration() {
                return new HtmlTextSyncConfiguration(xmlContext);
            }
        };
    }

    public GrammarProvider createGrammarProvider(JDevXmlContext context) {
        return new SimpleGrammarProvider();
    }

    public MetadataProvider createMetadataProvider(JDevXmlContext context, boolean isSourceModel) {
        return new GrammarMetadataProvider(new GrammarResolver(context.getGrammarProvider()));
    }

    public boolean registerViewFactories(JDevXmlContext context) {
        return true;
    }

    public boolean registerGuiFactories(JDevXmlContext context) {
        return true;
    }
}
