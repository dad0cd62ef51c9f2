/* Stand-in for the host IDE's API: the settings key of a project's dependencies. */
package oracle.ide.model;

public final class DependencyConfiguration {
    public static final String DATA_KEY = "oracle.ide.model.DependencyConfiguration";

    private DependencyConfiguration() {
    }
}
