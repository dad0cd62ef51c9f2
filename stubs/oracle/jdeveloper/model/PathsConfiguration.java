/* Stand-in for the host IDE's API: the settings key of a project's output paths. */
package oracle.jdeveloper.model;

public final class PathsConfiguration {
    public static final String DATA_KEY = "oracle.jdeveloper.model.PathsConfiguration";

    private PathsConfiguration() {
    }
}
