/* Stand-in for the host IDE's API: keeps, per project and document identifier, the entry the registered factories create. */
package oracle.jdevimpl.webapp.jsp.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ide.util.MetaClass;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;

public final class JspProjectMetadataRegistry {
    private static final List<MetaClass> s_Factories = new ArrayList<MetaClass>();
    private static final JspProjectMetadataRegistry s_Registry = new JspProjectMetadataRegistry();

    private final Map<Project, Map<String, JspProjectMetadataRegistryEntry>> m_Entries =
        new HashMap<Project, Map<String, JspProjectMetadataRegistryEntry>>();

    public static synchronized void registerJspProjectMetadataRegistryEntryFactory(MetaClass factory) {
        s_Factories.add(factory);
    }

    public static synchronized List<MetaClass> getRegisteredFactories() {
        return new ArrayList<MetaClass>(s_Factories);
    }

    public static JspProjectMetadataRegistry getRegistry() {
        return s_Registry;
    }

    public synchronized boolean hasJspProjectMetadataResolver(Project project) {
        for (JspProjectMetadataRegistryEntry entry : m_Entries.getOrDefault(project, new HashMap<String, JspProjectMetadataRegistryEntry>()).values()) {
            if (entry.getJspProjectMetadataResolver() != null) {
                return true;
            }
        }
        return false;
    }

    /** The project's entry for the identifier, created by the first factory that gives one; null when none does. */
    public synchronized JspProjectMetadataRegistryEntry getEntry(String identifier, Context projectContext, DelegatingXMLSourceNode node) {
        Map<String, JspProjectMetadataRegistryEntry> entries =
            m_Entries.computeIfAbsent(projectContext.getProject(), p -> new HashMap<String, JspProjectMetadataRegistryEntry>());
        JspProjectMetadataRegistryEntry entry = entries.get(identifier);
        for (int i = 0; entry == null && i < getRegisteredFactories().size(); i++) {
            entry = ((JspProjectMetadataRegistryEntryFactory)getRegisteredFactories().get(i).newInstance())
                .createProjectEntry(identifier, projectContext, node);
        }
        if (entry != null) {
            entries.put(identifier, entry);
        }
        return entry;
    }
}
