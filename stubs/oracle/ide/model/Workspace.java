/* Stand-in for the host IDE's API: the workspace a context may name; the stand-in host has one project per run. */
package oracle.ide.model;

public class Workspace {
}
