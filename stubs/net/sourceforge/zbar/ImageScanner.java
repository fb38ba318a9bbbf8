// Stand-in for ZBar (net.sourceforge.zbar) ImageScanner: keeps the scanner settings (the native ZBar decoder is not available here; nothing scans with it).
package net.sourceforge.zbar;

import java.util.HashMap;
import java.util.Map;

public class ImageScanner {
    private final Map<String, Integer> settings = new HashMap<>();

    public void setConfig(int symbology, int config, int value) {
        settings.put(symbology + ":" + config, value);
    }
}
