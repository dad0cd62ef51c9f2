/* Stand-in for the host IDE's API: a node's XML context, one per node. A page's context, model, grammars,
   metadata, scanner and parser configuration come from its delegate; other XML is parsed with DtdRegistry. */
package oracle.bali.xml.gui.jdev;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.SimpleGrammarProvider;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.grammar.GrammarMetadataProvider;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdeveloper.webapp.XMLSourceNodeDelegate;
import oracle.jdeveloper.xml.dtd.DtdRegistry;

public class JDevXmlContext extends XmlContext {
    private static final Map<Node, JDevXmlContext> s_Contexts = new HashMap<Node, JDevXmlContext>();

    private final Context m_IdeContext;
    private final List<Object> m_ViewFactories = new ArrayList<Object>();
    private final List<Object> m_GuiFactories = new ArrayList<Object>();
    private XmlModel m_Model;
    private GrammarProvider m_GrammarProvider;
    private MetadataProvider m_MetadataProvider;

    public JDevXmlContext(Context ideContext) {
        m_IdeContext = new Context(ideContext);
    }

    /** The context of the context's node, made once per node; null when the node is not XML. */
    public static synchronized JDevXmlContext getXmlContext(Context context) {
        Node node = context.getNode();
        JDevXmlContext xmlContext = s_Contexts.get(node);
        if (xmlContext == null && node instanceof XMLSourceNode) {
            xmlContext = node instanceof DelegatingXMLSourceNode
                ? ((DelegatingXMLSourceNode)node).getDelegate(context).createContext(context) : new JDevXmlContext(context);
            s_Contexts.put(node, xmlContext);
        }
        return xmlContext;
    }

    /** A context of the project alone. */
    public static Context createContext(JDevXmlContext xmlContext) {
        return new Context(xmlContext.m_IdeContext.getWorkspace(), xmlContext.getProject());
    }

    /** A context of the node and its project. */
    public Context createContext() {
        return new Context(m_IdeContext);
    }

    public Project getProject() {
        return m_IdeContext.getProject();
    }

    public Node getIdeDocument() {
        return m_IdeContext.getNode();
    }

    public XMLSourceNodeDelegate getDelegate() {
        Node node = getIdeDocument();
        return node instanceof DelegatingXMLSourceNode ? ((DelegatingXMLSourceNode)node).getDelegate(m_IdeContext) : null;
    }

    public void finishInitialization() {
        if (getDelegate() != null) {
            getDelegate().registerViewFactories(this);
            getDelegate().registerGuiFactories(this);
        }
    }

    public void registerViewFactory(Object viewFactory) {
        m_ViewFactories.add(viewFactory);
    }

    public void registerGuiFactory(Object guiFactory) {
        m_GuiFactories.add(guiFactory);
    }

    public synchronized GrammarProvider getGrammarProvider() {
        if (m_GrammarProvider == null) {
            m_GrammarProvider = getDelegate() != null ? getDelegate().createGrammarProvider(this) : new SimpleGrammarProvider();
        }
        return m_GrammarProvider;
    }

    public synchronized MetadataProvider getMetadataProvider() {
        if (m_MetadataProvider == null) {
            m_MetadataProvider = getDelegate() != null ? getDelegate().createMetadataProvider(this, true)
                : new GrammarMetadataProvider(new GrammarResolver(getGrammarProvider()));
        }
        return m_MetadataProvider;
    }

    public ParserConfiguration getParserConfiguration() {
        return getDelegate() != null ? getDelegate().getParserConfiguration(this) : null;
    }

    /** The model, read from the file the first time it is asked for. */
    @Override
    public synchronized XmlModel getModel() {
        if (m_Model == null) {
            XMLSourceNodeDelegate delegate = getDelegate();
            try {
                if (delegate != null) {
                    String text = new String(Files.readAllBytes(URLFileSystem.toFile(getIdeDocument().getURL()).toPath()), StandardCharsets.UTF_8);
                    m_Model = delegate.createXmlModel(this, getMetadataProvider());
                    m_Model.setDocument(delegate.getDocumentScannerFactory(m_IdeContext, this).createDocumentScanner().scan(text));
                } else {
                    m_Model = new XmlModel(getMetadataProvider());
                    m_Model.setDocument(DtdRegistry.parse(getIdeDocument().getURL()));
                }
            } catch (IOException e) {
                m_Model = null;
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return m_Model;
    }
}
