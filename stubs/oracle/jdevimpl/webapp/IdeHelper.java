/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp;

import oracle.ide.Context;
import oracle.ide.model.Project;

public final class IdeHelper {
    private IdeHelper() {
    }

    public static Context getProjectContext(Project project) {
        return new Context(null, project);
    }
}
