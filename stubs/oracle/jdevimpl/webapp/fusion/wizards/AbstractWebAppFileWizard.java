/* Stand-in for the host IDE's API: a wizard that creates a web application file, then runs its finish tasks. */
package oracle.jdevimpl.webapp.fusion.wizards;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.util.Namespace;

public abstract class AbstractWebAppFileWizard {
    /** A step run after the file is made; with no window, its step text is printed as it runs. */
    public static class FinishTask implements Runnable {
        private final String m_ProgressText;
        private final String m_StepText;
        private final Runnable m_Runnable;

        public FinishTask(String progressText, String stepText, Runnable runnable) {
            m_ProgressText = progressText;
            m_StepText = stepText;
            m_Runnable = runnable;
        }

        public void run() {
            System.out.println(m_ProgressText + " " + m_StepText);
            m_Runnable.run();
        }
    }

    public List getFinishTasks(Namespace namespace) {
        return new ArrayList<FinishTask>();
    }
}
