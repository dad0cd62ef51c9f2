/* Stand-in for the host IDE's API: what a kind of page brings to its node: identity, context, model, scanner,
   grammars, metadata and parser configuration. */
package oracle.jdeveloper.webapp;

import java.util.List;

import oracle.bali.xml.dom.buffer.DocumentScannerFactory;
import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;

public interface XMLSourceNodeDelegate {
    String getIdentifier();

    /** From the most general kind of page to this one. */
    List<String> getIdentifierHierarchy();

    JDevXmlContext createContext(Context ideContext);

    XmlModel createXmlModel(JDevXmlContext xmlContext, MetadataProvider metadataProvider);

    DocumentScannerFactory getDocumentScannerFactory(Context context, JDevXmlContext xmlContext);

    ParserConfiguration getParserConfiguration(JDevXmlContext xmlContext);

    GrammarProvider createGrammarProvider(JDevXmlContext context);

    MetadataProvider createMetadataProvider(JDevXmlContext context, boolean isSourceModel);

    boolean registerViewFactories(JDevXmlContext context);

    boolean registerGuiFactories(JDevXmlContext context);
}
