/* Stand-in for the host IDE's API: what the host calls on an addin named in a manifest. */
package oracle.ide;

public interface Addin {
    void initialize();
}
