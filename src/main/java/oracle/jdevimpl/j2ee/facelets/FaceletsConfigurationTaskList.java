/*
 * Brings a project's configuration in line with Facelets through three tasks added in order: one
 * edits web.xml, one adds the Facelets view handler to the Faces config, and one adds the JSF core
 * tag library to the project. The web.xml task makes sure a Faces servlet and a mapping for it
 * exist, then sets or checks the context params javax.faces.DEFAULT_SUFFIX and
 * facelets.VIEW_MAPPINGS, throwing when existing values conflict, and reports whether it changed
 * anything. The Faces config task does nothing once the view handler is present, so rerunning it
 * adds no duplicate.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.io.File;
import java.util.Iterator;

import oracle.bali.xml.addin.config.ConfigurationContext;
import oracle.bali.xml.addin.config.ConfigurationTask;
import oracle.bali.xml.addin.config.ConfigurationTaskList;
import oracle.bali.xml.addin.config.FileTask;
import oracle.bali.xml.addin.config.WebXmlTask;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.application.Application;
import oracle.jdeveloper.faces.model.application.ViewHandler;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.utils.JSPTagUtils;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.IdeHelper;
import oracle.jdevimpl.webapp.jsp.libraries.JspLibraryProjectUtils;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.FacesWebAppUtils;

/**
 * Configuration task list that configures a project for Facelets
 *
 */
public class FaceletsConfigurationTaskList extends ConfigurationTaskList {


    @Override
    public String getTaskDescription() {
        return "Facelets Configuration Task";
    }

    @Override
    protected void initTaskList() {
        addTask(new FaceletsWebXmlTask());
        addTask(new FaceletsFileTask());
        addTask(new FacesLibraryTask());
    }

    private static final class FaceletsWebXmlTask
            extends WebXmlTask {

        @Override
        protected boolean configureWebXml(Project project,WebAppNode webAppNode, WebApp webApp) throws Exception {
            boolean webAppChanged = false;

            // A Faces servlet under any name counts; only if none is found is one added under the
            // name "Faces Servlet", and the mapping checks below use whichever name results.
            String facesServletName = FacesWebAppUtils.findFacesServletName(webApp);

            // If the app doesn't already have a Faces servlet,
            // add one.
            if (facesServletName == null) {
                webApp.addServlet("Faces Servlet",
                        "javax.faces.webapp.FacesServlet",
                        true);
                webAppChanged = true;
                facesServletName = "Faces Servlet";
            }

            boolean foundServletMapping = false;
            boolean foundDefaultServletMapping = false;

            ElementList servletMappings = webApp.getServletMappings();

            Iterator servletMappingsIterator = null;

            if (!servletMappings.isEmpty()) {
                servletMappingsIterator = servletMappings.iterator();

                while (servletMappingsIterator.hasNext()) {
                    ServletMapping servletMapping =
                        (ServletMapping)servletMappingsIterator.next();

                    if (facesServletName.equals(servletMapping.getServletName())) {
                        foundServletMapping = true;

                        if ("/faces/*".equals(
                                servletMapping.getUrlPattern())) {
                            foundDefaultServletMapping = true;

                            break;
                        }
                    }
                }
            }

            // Create the default servlet mapping.
            if (!foundServletMapping) {
                // Reached when no mapping names the Faces servlet, including when the list was
                // empty and no iterator exists yet; from here on the iterator is non-null whenever
                // foundDefaultServletMapping is true.
                webApp.addServletMapping(facesServletName,
                        "/faces/*");
                // The new mapping is the last one; the iterator stands on it for the removal below.
                servletMappingsIterator = servletMappings.listIterator(servletMappings.size() - 1);
                servletMappingsIterator.next();

                foundDefaultServletMapping = true;
                webAppChanged = true;
            }

            // If we have the default servlet mapping, make sure the
            // parameters align with expectations.
            if (foundDefaultServletMapping) {
                // If the default suffix is ".xhtml", remove the servlet
                // mapping; any suffix other than ".jsp" is an error.
                Param defaultSuffixParam =
                    webApp.findContextParam(FaceletsConstants.FACES_DEFAULT_SUFFIX_PARAM_NAME);

                if (defaultSuffixParam != null) {
                    if (".xhtml".equals(
                                defaultSuffixParam.getParamValue())) {
                        servletMappingsIterator.remove();
                        webAppChanged = true;
                    }
                    else if (!".jsp".equals(defaultSuffixParam.getParamValue())) {
                        throw new Exception(Bundle.get(
                                Bundle.DEFAULT_SUFFIX_NOT_XHTML_ERROR));
                    }
                }

                // verify the view mappings or create it for *.xhtml
                Param faceletsViewMappingsParam =
                    webApp.findContextParam(FaceletsConstants.FACELETS_VIEW_MAPPINGS_PARAM_NAME);

                // An existing view mapping other than exactly *.xhtml is rejected rather than
                // overwritten; a missing one is added.
                if (faceletsViewMappingsParam != null) {
                    if (!"*.xhtml".equals(faceletsViewMappingsParam.getParamValue())) {
                        throw new Exception(Bundle.get(
                                Bundle.FACELETS_VIEW_MAPPINGS_NOT_XHTML_ERROR));
                    }
                }
                else {
                    webApp.getContextParams().add(webApp.createContextParam(
                            FaceletsConstants.FACELETS_VIEW_MAPPINGS_PARAM_NAME,
                            "*.xhtml"));
                    webAppChanged = true;
                }
            }
            else {
                // Verify the default suffix is ".xhtml", or create it
                // if it's missing.
                Param defaultSuffixParam =
                    webApp.findContextParam(FaceletsConstants.FACES_DEFAULT_SUFFIX_PARAM_NAME);

                // Reached when the Faces servlet is mapped only to other patterns, for example
                // *.jsf: the default suffix must then be exactly .xhtml, and it is added when
                // absent.
                if (defaultSuffixParam != null) {
                    if (!".xhtml".equals(
                                defaultSuffixParam.getParamValue())) {
                        throw new Exception(Bundle.get(
                                Bundle.DEFAULT_SUFFIX_NOT_XHTML_ERROR));
                    }
                }
                else {
                    webApp.getContextParams().add(webApp.createContextParam(
                            FaceletsConstants.FACES_DEFAULT_SUFFIX_PARAM_NAME,
                            ".xhtml"));
                    webAppChanged = true;
                }
            }

            // True when any servlet, mapping or context param was added or removed above.
            return webAppChanged;
        }

        @Override
        public String getTaskDescription() {
            return "Facelets WebXmlTask";
        }
    }

    /**
     * Adds the Facelets view handler to the faces config
     */
    private static final class FaceletsFileTask
            extends FileTask {

        @Override
        protected void configureFilesInProject(Project project, File htmlRootDir) throws Exception {

            Context ideContext = IdeHelper.getProjectContext(project);

            // The Faces config may be created here; a config without an application element is
            // treated below as having no view handler.
            FacesConfig facesConfig = FacesConfigManager.findOrCreate(ideContext);

            boolean foundFaceletsViewHandler = false;

            Application application = facesConfig.getApplication();

            if (application != null) {
                for (Iterator viewHandlerIterator = application.getViewHandlers().iterator();
                    viewHandlerIterator.hasNext(); ) {
                    ViewHandler viewHandler = (ViewHandler)viewHandlerIterator.next();

                    if (FaceletsConstants.FACELETS_VIEW_HANDLER.equals(viewHandler.getClassName())) {
                        foundFaceletsViewHandler = true;

                        break;
                    }
                }
            }

            // Edits are made only when the Facelets view handler is missing, all inside one
            // transaction: the application element is created if needed and the handler appended.
            if (!foundFaceletsViewHandler) {
                facesConfig.startTransaction(Bundle.get(
                        Bundle.CONFIGURE_FACES_CONFIG_FOR_FACELETS_TASK_NAME));

                boolean success = false;

                try {
                    if (application == null) {
                        application = facesConfig.createApplication();
                        facesConfig.getApplications().add(application);
                    }

                    ViewHandler faceletsViewHandler =
                        application.createViewHandler(FaceletsConstants.FACELETS_VIEW_HANDLER);
                    application.getViewHandlers().add(faceletsViewHandler);

                    facesConfig.commitTransaction();
                    success = true;
                }
                finally {
                    // success stays false if anything before the commit throws, so the transaction
                    // is rolled back while the exception still propagates.
                    if (!success)
                        facesConfig.rollbackTransaction();
                }
            }
        }

        @Override
        public String getTaskDescription() {
            return "Facelets FileTask";
        }
    }

    /**
     * Configuration Task that adds the JSF core tag library
     *
     */
    private static final class FacesLibraryTask extends ConfigurationTask {
        @Override
        public String getTaskDescription() {
            return "Faces Library ConfigurationTask";
        }

        @Override
        protected void configureProjectImpl(ConfigurationContext context) {
            Project project = context.getProject();
            // The JSF core library is looked up by its taglib URI; when the lookup returns null
            // the task does nothing.
            JspLibrary jsfCore =
                JspLibraryProjectUtils.findLibraryFromURI("http://java.sun.com/jsf/core",
                    project);

            if (jsfCore != null)
                JSPTagUtils.updateProjectWithTagLibrary(jsfCore, project);
        }
    }


}
