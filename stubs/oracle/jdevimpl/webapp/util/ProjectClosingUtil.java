/* Stand-in for the host IDE's API: tells observers when the host closes their project. */
package oracle.jdevimpl.webapp.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Project;

public final class ProjectClosingUtil {
    public interface Observer {
        void projectClosed(Project project);
    }

    private static final Map<Project, List<Observer>> s_Observers = new HashMap<Project, List<Observer>>();

    private ProjectClosingUtil() {
    }

    public static synchronized void addObserver(Observer observer, Project project) {
        s_Observers.computeIfAbsent(project, p -> new ArrayList<Observer>()).add(observer);
    }

    /** Host call: the project is closed; its observers are told once. */
    public static void projectClosed(Project project) {
        List<Observer> observers;
        synchronized (ProjectClosingUtil.class) {
            observers = s_Observers.remove(project);
        }
        for (int i = 0; observers != null && i < observers.size(); i++) {
            observers.get(i).projectClosed(project);
        }
    }
}
