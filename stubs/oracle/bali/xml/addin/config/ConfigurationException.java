/* Stand-in for the host IDE's API: a configuration task that could not be done. */
package oracle.bali.xml.addin.config;

public class ConfigurationException extends Exception {
    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
