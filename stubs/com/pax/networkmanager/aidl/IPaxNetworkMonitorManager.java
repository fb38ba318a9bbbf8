// Stand-in for the PAX network monitor service (AIDL interface of a PAX system service): the Stub side, local calls only.
package com.pax.networkmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IPaxNetworkMonitorManager extends IInterface {
    String DESCRIPTOR = "com.pax.networkmanager.aidl.IPaxNetworkMonitorManager";

    List<VisitItem> listVisitItems(String startTime, String endTime, String pkg, int ipFamily) throws RemoteException;

    List<VisitItem> listAllVisitItems(String startTime, String endTime, int ipFamily) throws RemoteException;

    abstract class Stub extends Binder implements IPaxNetworkMonitorManager {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaxNetworkMonitorManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPaxNetworkMonitorManager ? (IPaxNetworkMonitorManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
