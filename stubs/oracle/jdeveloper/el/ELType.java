/* Stand-in for the host IDE's API: the expression languages of web pages. */
package oracle.jdeveloper.el;

public enum ELType {
    JSP,
    JSF
}
