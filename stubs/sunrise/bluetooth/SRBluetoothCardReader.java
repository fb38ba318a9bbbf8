// Stand-in for the SR Bluetooth ID-card reader SDK (sunrise.bluetooth) SRBluetoothCardReader: no SR reader and no licence service are reachable here, so registering a reader fails and a read reports an error (-1) to the caller's handler.
package sunrise.bluetooth;

import android.content.Context;
import android.os.Handler;

public class SRBluetoothCardReader {
    public static final int READ_ERROR_NO_READER = -1;
    private final Handler handler;

    public SRBluetoothCardReader(Handler handler, Context context, String appKey) {
        this.handler = handler;
    }

    /** Connects to the reader at address: always false, as no reader is reachable. */
    public boolean registerBlueCard(String address) {
        return false;
    }

    /** Reads a card within timeout seconds; reports READ_ERROR_NO_READER. */
    public void readCard(int timeout) {
        if (handler != null) {
            handler.obtainMessage(READ_ERROR_NO_READER, "no ID-card reader connected").sendToTarget();
        }
    }
}
