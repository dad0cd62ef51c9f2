/* Stand-in for the host IDE's API: picks a page's render kit; the stand-in host knows only the default one. */
package oracle.jdevimpl.webapp.faces.metadata;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class DeviceBasedRenderKitDeterminer {
    public DeviceBasedRenderKitDeterminer(JDevXmlContext xmlContext) {
    }
}
