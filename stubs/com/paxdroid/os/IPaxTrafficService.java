// Stand-in for the PAX data traffic service (AIDL interface of a PAX system service): the Stub side, local calls only.
package com.paxdroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPaxTrafficService extends IInterface {
    String DESCRIPTOR = "com.paxdroid.os.IPaxTrafficService";

    void openSession() throws RemoteException;

    void closeSession() throws RemoteException;

    long getTotalDataTraffic(int type, long startTime, long endTime) throws RemoteException;

    long getDataTrafficByPkg(int type, long startTime, long endTime, String pkgName) throws RemoteException;

    String[] getAllAppDataTraffic(int type, long startTime, long endTime) throws RemoteException;

    void setTrafficLimit(int type, long traffic) throws RemoteException;

    void setTrafficLimitbyPkg(int type, long traffic, String pkgName) throws RemoteException;

    void setCycleTrafficLimit(int type, long traffic, int cycValue, int cycleType) throws RemoteException;

    void setCycleTrafficLimitbyPkg(int type, long traffic, int cycValue, int cycleType, String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements IPaxTrafficService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaxTrafficService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPaxTrafficService ? (IPaxTrafficService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
