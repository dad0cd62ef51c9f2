/* Stand-in for the host IDE's API: a web page node. */
package oracle.jdeveloper.webapp;

public interface WebDocumentNode {
}
