/*
 * Empty subclass for the English locale that serves Bundle's table unchanged.
 */
package oracle.jdevimpl.j2ee.facelets;

public class Bundle_en extends Bundle {
}
