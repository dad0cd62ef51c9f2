/* Stand-in for the host IDE's API: a wizard page. */
package oracle.ide.panels;

public interface Traversable {
}
