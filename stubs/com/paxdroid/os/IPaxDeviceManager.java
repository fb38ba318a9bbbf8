// Stand-in for the PAX device manager service (customer keys and certificates) (AIDL interface of a PAX system service): the Stub side, local calls only.
package com.paxdroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPaxDeviceManager extends IInterface {
    String DESCRIPTOR = "com.paxdroid.os.IPaxDeviceManager";

    int writePrivateKey(byte[] key) throws RemoteException;

    byte[] readPrivateKey() throws RemoteException;

    int updateCertificate(byte[] cert) throws RemoteException;

    abstract class Stub extends Binder implements IPaxDeviceManager {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaxDeviceManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPaxDeviceManager ? (IPaxDeviceManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
