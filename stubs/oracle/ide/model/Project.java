/* Stand-in for the host IDE's API: a project is a folder; its settings live in project.properties there. */
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ide.net.URLFactory;

public class Project extends Node {
    private static final Map<String, List<ProjectChangeListener>> s_Listeners =
        new HashMap<String, List<ProjectChangeListener>>();

    private final File m_Directory;

    public Project(File directory) {
        super(URLFactory.newDirURL(directory));
        m_Directory = directory.getAbsoluteFile();
    }

    public File getDirectory() {
        return m_Directory;
    }

    public static synchronized void addProjectChangeListener(String key, ProjectChangeListener listener) {
        s_Listeners.computeIfAbsent(key, k -> new ArrayList<ProjectChangeListener>()).add(listener);
    }

    /** Host call: tells the listeners of the key that this project's settings under it changed. */
    public void fireProjectChange(String key) {
        List<ProjectChangeListener> listeners;
        synchronized (Project.class) {
            listeners = new ArrayList<ProjectChangeListener>(s_Listeners.getOrDefault(key, new ArrayList<ProjectChangeListener>()));
        }
        for (ProjectChangeListener listener : listeners) {
            listener.projectPropertiesChanged(new ProjectChangeEvent(this, key));
        }
    }

    /** A list the project keeps in its settings, such as its libraries or its JSP tag libraries. */
    public List<String> getSettingList(String key) {
        String value = load().getProperty(key, "");
        return value.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(value.split(",")));
    }

    /** Adds the value to the list; the settings file is written only when the list changes. */
    public void addToSettingList(String key, String value) {
        List<String> list = getSettingList(key);
        if (list.contains(value)) {
            return;
        }
        list.add(value);
        Properties properties = load();
        properties.setProperty(key, String.join(",", list));
        try (OutputStream out = new FileOutputStream(settingsFile())) {
            properties.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File settingsFile() {
        return new File(m_Directory, "project.properties");
    }

    private Properties load() {
        Properties properties = new Properties();
        if (settingsFile().exists()) {
            try (InputStream in = new FileInputStream(settingsFile())) {
                properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return properties;
    }
}
