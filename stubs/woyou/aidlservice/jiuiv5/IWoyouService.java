// Stand-in for the Sunmi built-in printer service's AIDL interface (a device service): only what AidlUtil calls.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {
    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    /** Sends raw ESC/POS bytes to the printer. */
    void sendRAWData(byte[] data) throws RemoteException;

    /** The service side; a printer service (or a test) extends it. Calls stay in this process. */
    abstract class Stub extends Binder implements IWoyouService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
