/* Stand-in for the host IDE's API: the HTML file wizard, run without a window. It fills its namespace, builds the
   file from the file builder model, adds the libraries to the project and runs the finish tasks. */
package oracle.jdevimpl.webapp.html.wizards;

import java.io.IOException;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.Traversable;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.fusion.wizards.AbstractWebAppFileWizard;
import oracle.jdevimpl.webapp.html.wizards.panels.HtmlOptionsPanel;
import oracle.jdevimpl.webapp.html.wizards.panels.HtmlOptionsPanelModel;

public abstract class HtmlFusionWizard extends AbstractWebAppFileWizard {
    public static final String LIBRARIES = "libraries";

    public abstract static class HtmlFileBuilderModel {
        private final String m_Extension;
        private final Namespace m_Namespace;

        public HtmlFileBuilderModel(HtmlFusionWizard wizard, Context context, String extension, URL defaultURL,
                                    Namespace namespace, String doctype, String template) {
            m_Extension = extension;
            m_Namespace = namespace;
        }

        public Namespace getNamespace() {
            return m_Namespace;
        }

        public String getExtension() {
            return m_Extension;
        }

        protected abstract String getDefaultTags(TextNode text, String ianaCharSet);
    }

    protected boolean shouldInvoke(Context context) {
        return true;
    }

    protected void initNamespace(Context context, Namespace namespace) {
        namespace.put("Context", context);
    }

    protected Traversable createTraversable(Namespace namespace) {
        return new HtmlOptionsPanel();
    }

    protected abstract String getTitle();

    protected abstract String getHeaderDescription();

    public abstract String getShortLabel();

    public abstract String getLongLabel();

    public String[] getLibraries(Namespace namespace) {
        return new String[0];
    }

    protected abstract HtmlFileBuilderModel getHtmlFileBuilderModel(Context context, URL defaultURL, Namespace namespace);

    /** Makes the page under the project's HTML root with the options given; null when the wizard refuses to run. */
    public URL invoke(Context context, String fileName, HtmlOptionsPanelModel options) throws IOException {
        if (!shouldInvoke(context)) {
            return null;
        }
        Namespace namespace = new Namespace();
        initNamespace(context, namespace);
        namespace.put(HtmlOptionsPanel.FILE_NAME_KEY, fileName);
        HtmlOptionsPanelModel.setModel(namespace, options);
        System.out.println(getTitle() + ": " + getHeaderDescription());
        createTraversable(namespace);
        URL directory = J2eeSettings.getInstance(context.getProject()).getHtmlRootDirectory();
        HtmlFileBuilderModel model = getHtmlFileBuilderModel(context, directory, namespace);
        TextNode text = new TextNode(URLFactory.newURL(directory, fileName + model.getExtension()));
        text.save(model.getDefaultTags(text, "UTF-8"));
        for (String library : getLibraries(namespace)) {
            context.getProject().addToSettingList(LIBRARIES, library);
        }
        for (Object task : getFinishTasks(namespace)) {
            ((Runnable)task).run();
        }
        return text.getURL();
    }
}
