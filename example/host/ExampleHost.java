/* The example: plays the host IDE's part and no more. It reads the addin's manifest (META-INF/extension.xml) from
   the class path, starts the addin it names and runs one command on a project folder:
     status DIR | open DIR PAGE | configure DIR | new-page DIR NAME [TITLE] */
package host;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.ide.util.MetaClass;

import oracle.bali.xml.addin.config.ConfigurationContext;
import oracle.bali.xml.addin.config.ConfigurationException;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.DomBean;
import oracle.jdeveloper.el.xdf.ELIndexingSystem;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;
import oracle.jdeveloper.webapp.html.BrowseablePathProviderManager;
import oracle.jdeveloper.webapp.html.HtmlSourceNodeHookManager;
import oracle.jdeveloper.xml.dtd.DtdRegistry;
import oracle.jdevimpl.webapp.html.wizards.HtmlFusionWizard;
import oracle.jdevimpl.webapp.html.wizards.panels.HtmlOptionsPanelModel;
import oracle.jdevimpl.webapp.jsp.grammar.JspProjectGrammarRegistry;
import oracle.jdevimpl.webapp.jsp.libraries.TldMetadataGrammar;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistryEntry;
import oracle.jdevimpl.webapp.model.content.NamespaceManager;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Holds only static methods and has a private constructor, so it is never instantiated; every
 * command starts the addin once in main and then works on a single Project.
 */
public final class ExampleHost {
    /**
     * Namespace checked in status, once against the EL indexing system and once against the
     * namespace manager, to show that both see it as Facelets core syntax after the addin starts.
     */
    private static final String FACELETS_NAMESPACE = "http://xmlns.oracle.com/jdev/webapp/facelets";

    private ExampleHost() {
    }

    /**
     * At least two arguments are needed, the command and the project folder; too few or an unknown
     * command exits with status 2. The open and new-page commands also need a third argument, so
     * "open DIR" alone falls through to the unknown-command branch. The addin is initialized
     * before dispatch so every command sees its registrations.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: status DIR | open DIR PAGE | configure DIR | new-page DIR NAME [TITLE]");
            System.exit(2);
        }
        // The manifest is found through the class loader, so it must be on the class path next to
        // the addin classes.
        Element manifest = DomBean.parse(ExampleHost.class.getClassLoader().getResource("META-INF/extension.xml")).getDocumentElement();
        // The "*" namespace wildcard matches the addin element whatever namespace the manifest
        // declares; item(0) returns null when no such element exists, so such a manifest fails
        // here with a NullPointerException before any command runs.
        String addinClass = manifest.getElementsByTagNameNS("*", "addin").item(0).getTextContent().trim();
        ((Addin)new MetaClass(ExampleHost.class.getClassLoader(), addinClass).newInstance()).initialize();
        System.out.println("Started " + addinClass);

        // The project folder is the second argument for every command, so the Project is built
        // once before dispatch.
        Project project = new Project(new File(args[1]));
        if ("status".equals(args[0])) {
            status(project);
        } else if ("open".equals(args[0]) && args.length > 2) {
            open(project, args[2]);
        } else if ("configure".equals(args[0])) {
            configure(project);
        } else if ("new-page".equals(args[0]) && args.length > 2) {
            // TITLE is optional and is passed on as null when it is absent.
            newPage(manifest, project, args[2], args.length > 3 ? args[3] : null);
        } else {
            System.err.println("unknown command: " + String.join(" ", args));
            System.exit(2);
        }
    }

    /**
     * Builds a context that carries the project and the node that NodeFactory finds or creates for
     * the page URL; status and open read every per-page answer through such a context.
     */
    private static Context pageContext(Project project, URL page) throws Exception {
        Context context = new Context(null, project);
        context.setNode(NodeFactory.findOrCreate(page));
        return context;
    }

    /**
     * Prints two halves: first the addin-wide registrations, which do not depend on the project,
     * then the project's Facelets configuration and one line per page under public_html.
     */
    private static void status(Project project) throws Exception {
        System.out.println("Registered by the addin:");
        System.out.println("  EL core syntax: " + ELIndexingSystem.isFaceletsCoreSyntax(FACELETS_NAMESPACE)
                           + ", namespace manager: " + NamespaceManager.getInstance().isFaceletsCoreSyntax(FACELETS_NAMESPACE));
        System.out.println("  facelet-taglib DTD: " + DtdRegistry.resolve("-//Sun Microsystems, Inc.//DTD Facelet Taglib 1.0//EN", null));
        System.out.println("  databinding mitigators: " + names(HtmlSourceNodeHookManager.getHtmlSourceNodeHookManager().getRegisteredMitigators()));
        FaceletsConfigurationManager manager = FaceletsConfigurationManager.getFaceletsConfigurationManager();
        System.out.println("  configuration recognizers: " + names(manager.getRegisteredRecognizers()));
        System.out.println("  suffix examiners: " + names(manager.getRegisteredSuffixExaminers()));
        // Each delegate factory is printed with its priority, a Double held as the map value.
        for (Map.Entry<MetaClass, Double> factory : DelegatingXMLSourceNode.getRegisteredFactories().entrySet()) {
            System.out.println("  delegate factory: " + factory.getKey().getClassName() + " (priority " + factory.getValue() + ")");
        }
        System.out.println("  metadata entry factories: " + names(JspProjectMetadataRegistry.getRegisteredFactories()));
        System.out.println("  grammar provider factories: " + names(JspProjectGrammarRegistry.getRegisteredFactories()));
        System.out.println("  browseable path providers: " + names(BrowseablePathProviderManager.getBrowseablePathProviderManager().getRegisteredProviders()));

        // This context has a project but no node, so it answers only project-level questions.
        Context projectContext = new Context(null, project);
        System.out.println("Project " + project.getDirectory());
        System.out.println("  Facelets configuration: " + manager.getFaceletsConfiguration(projectContext));
        // The recognizer's answer covers web.xml alone, while the line above gives the manager's
        // overall answer for the project.
        System.out.println("  web app configuration: " + manager.getFaceletsConfigurationRecognizer().getWebAppFaceletsConfiguration(projectContext));
        // Pages are looked up only under public_html; Files.walk throws NoSuchFileException when
        // that folder does not exist.
        File htmlRoot = new File(project.getDirectory(), "public_html");
        List<File> pages = new ArrayList<File>();
        // String.matches must match the whole path, so "a.xhtml" is kept but "a.xhtml.bak" is not;
        // any path containing WEB-INF is skipped, and sorting gives a stable output order.
        Files.walk(htmlRoot.toPath()).filter(p -> p.toString().matches(".*\\.(xhtml|html|jsp)") && !p.toString().contains("WEB-INF"))
            .sorted().forEach(p -> pages.add(p.toFile()));
        for (File page : pages) {
            URL url = page.toURI().toURL();
            Context context = pageContext(project, url);
            Node node = context.getNode();
            // Paths are shown relative to public_html, so public_html/sub/a.xhtml prints as
            // sub/a.xhtml.
            System.out.println("  " + htmlRoot.toPath().relativize(page.toPath()) + ": facelets suffix " + manager.hasFaceletsSuffix(url, project));
            // Only pages whose node is a DelegatingXMLSourceNode get the delegate, browseable path
            // and databinding details; other pages print just the suffix line.
            if (node instanceof DelegatingXMLSourceNode) {
                System.out.println("    delegate " + ((DelegatingXMLSourceNode)node).getDelegate(context).getIdentifierHierarchy()
                                   + ", browseable path " + BrowseablePathProviderManager.getBrowseablePathProviderManager().getBrowseablePath(context)
                                   + ", databinding " + HtmlSourceNodeHookManager.getHtmlSourceNodeHookManager().isDatabindingSupported(JDevXmlContext.getXmlContext(context)));
            }
        }
    }

    /**
     * PAGE is resolved against public_html; the command prints the DOM, then the model's text as
     * written back, then one block for each namespace prefix in scope on the root element.
     */
    private static void open(Project project, String page) throws Exception {
        File file = new File(new File(project.getDirectory(), "public_html"), page);
        Context context = pageContext(project, file.toURI().toURL());
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
        XmlModel model = xmlContext.getModel();
        System.out.println("DOM of " + page + ":");
        print(model.getDocument().getDocumentElement(), "  ");
        System.out.println("Written back:");
        // The text is produced with the parser configuration's text-sync settings, so it shows the
        // document as the model would save it.
        System.out.println(model.getText(xmlContext.getParserConfiguration().getTextSyncConfiguration()));

        // The delegate's identifier selects the metadata registry entry; the cast throws
        // ClassCastException if the page's node is not a DelegatingXMLSourceNode.
        String identifier = xmlContext.getDelegate().getIdentifier();
        JspProjectMetadataRegistryEntry entry = JspProjectMetadataRegistry.getRegistry()
            .getEntry(identifier, new Context(null, project), (DelegatingXMLSourceNode)context.getNode());
        // Only prefixes in scope on the root element are listed, so a namespace declared on a
        // deeper element does not appear.
        Map<?, ?> prefixes = xmlContext.getParserConfiguration().getPrefixesInScope(model.getDocument().getDocumentElement());
        for (Map.Entry<?, ?> prefix : prefixes.entrySet()) {
            String namespace = (String)prefix.getValue();
            // A key that carries only the namespace addresses namespace-level metadata such as the
            // display name; a null registry entry makes the facelets library flag print false.
            XmlKey key = new XmlKey(namespace, null, null);
            System.out.println("Namespace " + prefix.getKey() + "=" + namespace + ": "
                               + xmlContext.getMetadataProvider().getMetadataItem(key, TldMetadataGrammar.DISPLAY_NAME)
                               + ", facelets library " + (entry != null && entry.getFacesJspTagMapper().isFacesTagLib(key)));
            // Each element prints as its name followed by " name:type" for each attribute, with
            // "*" after a required name; for example "title*:java.lang.String".
            for (Grammar grammar : xmlContext.getGrammarProvider().getGrammars(namespace)) {
                for (Object element : grammar.getElementDefs()) {
                    StringBuilder attributes = new StringBuilder();
                    for (Object attribute : ((ElementDef)element).getAttributeDefs()) {
                        AttributeDef def = (AttributeDef)attribute;
                        attributes.append(' ').append(def.getName()).append(def.isRequired() ? "*" : "").append(':').append(def.getType().getName());
                    }
                    System.out.println("  " + ((ElementDef)element).getName() + attributes);
                }
            }
        }
    }

    /**
     * Recursive DOM dump. Elements print their tag and attributes, and each child level is
     * indented two more spaces. Text nodes print only when they hold more than whitespace, and
     * comments and other node types are skipped.
     */
    private static void print(org.w3c.dom.Node node, String indent) {
        if (node instanceof Element) {
            StringBuilder line = new StringBuilder(indent).append(((Element)node).getTagName());
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                // Attributes that DomModel does not report as specified are marked
                // "(unspecified)".
                Attr attribute = (Attr)attributes.item(i);
                line.append(' ').append(attribute.getName()).append("=\"").append(attribute.getValue()).append('"')
                    .append(DomModel.isSpecified(attribute) ? "" : " (unspecified)");
            }
            System.out.println(line);
            for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                print(child, indent + "  ");
            }
        } else if (node.getNodeType() == org.w3c.dom.Node.TEXT_NODE && !node.getNodeValue().trim().isEmpty()) {
            System.out.println(indent + "text \"" + node.getNodeValue() + "\"");
        }
    }

    /**
     * Snapshots the three files, runs the Facelets configuration task list, then compares each
     * file again. A missing file reads as "", so a file created by the run shows as changed and
     * one still missing shows as unchanged.
     */
    private static void configure(Project project) throws Exception {
        String[] files = { "public_html/WEB-INF/web.xml", "public_html/WEB-INF/faces-config.xml", "project.properties" };
        String[] before = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            before[i] = read(new File(project.getDirectory(), files[i]));
        }
        try {
            new oracle.jdevimpl.j2ee.facelets.FaceletsConfigurationTaskList()
                .configureProject(ConfigurationContext.getConfigurationContext(new Context(null, project), null));
            System.out.println("Configured for Facelets");
        } catch (ConfigurationException e) {
            System.out.println("Configuration stopped: " + e.getMessage());
        }
        for (int i = 0; i < files.length; i++) {
            System.out.println("  " + files[i] + (before[i].equals(read(new File(project.getDirectory(), files[i]))) ? " unchanged" : " changed"));
        }
        System.out.println("  Facelets configuration: " + FaceletsConfigurationManager.getFaceletsConfigurationManager()
            .getFaceletsConfiguration(new Context(null, project)));
    }

    /**
     * Reads the file as UTF-8 and returns "" for a missing file, which lets configure compare
     * files that do not exist yet.
     */
    private static String read(File file) throws Exception {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
    }

    /**
     * The wizard class is the text of the first name element inside the manifest's first item
     * element. The gallery label comes from the rskey attribute of that item's description, looked
     * up in the bundle named by the root's rsbundle-class attribute; ResourceBundle.getBundle
     * throws MissingResourceException if that bundle cannot be found.
     */
    private static void newPage(Element manifest, Project project, String name, String title) throws Exception {
        Element item = (Element)manifest.getElementsByTagNameNS("*", "item").item(0);
        String wizardClass = item.getElementsByTagNameNS("*", "name").item(0).getTextContent().trim();
        ResourceBundle bundle = ResourceBundle.getBundle(manifest.getAttribute("rsbundle-class"));
        Element label = (Element)item.getElementsByTagNameNS("*", "description").item(0);
        System.out.println("Gallery item: " + bundle.getString(label.getAttribute("rskey")));
        HtmlFusionWizard wizard = (HtmlFusionWizard)new MetaClass(ExampleHost.class.getClassLoader(), wizardClass).newInstance();
        HtmlOptionsPanelModel options = new HtmlOptionsPanelModel();
        // When no TITLE was given, setTitle receives null.
        options.setTitle(title);
        // The wizard returns the URL of the page it created, or null when it created none; the
        // file contents and project libraries print only for a created page.
        URL page = wizard.invoke(new Context(null, project), name, options);
        System.out.println(page == null ? "No page created" : "Created " + page);
        if (page != null) {
            System.out.println(read(new File(page.toURI())));
            System.out.println("Project libraries: " + project.getSettingList(HtmlFusionWizard.LIBRARIES));
        }
    }

    /**
     * Joins the class names with ", "; an empty list gives "".
     */
    private static String names(List<MetaClass> classes) {
        List<String> names = new ArrayList<String>();
        for (MetaClass metaClass : classes) {
            names.add(metaClass.getClassName());
        }
        return String.join(", ", names);
    }
}
