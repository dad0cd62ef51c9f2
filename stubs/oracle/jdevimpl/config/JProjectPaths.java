/* Stand-in for the host IDE's API: the settings key of a project's source paths. */
package oracle.jdevimpl.config;

public final class JProjectPaths {
    public static final String DATA_KEY = "oracle.jdevimpl.config.JProjectPaths";

    private JProjectPaths() {
    }
}
