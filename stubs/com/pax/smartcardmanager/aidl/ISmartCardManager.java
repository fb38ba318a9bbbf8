// Stand-in for the PAX smart card usage service (AIDL interface of a PAX system service): the Stub side, local calls only.
package com.pax.smartcardmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISmartCardManager extends IInterface {
    String DESCRIPTOR = "com.pax.smartcardmanager.aidl.ISmartCardManager";

    long getUsageCount(int slot) throws RemoteException;

    long getFailCount(int slot) throws RemoteException;

    abstract class Stub extends Binder implements ISmartCardManager {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISmartCardManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISmartCardManager ? (ISmartCardManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
