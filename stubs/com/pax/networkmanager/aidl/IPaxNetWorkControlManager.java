// Stand-in for the PAX network control service (AIDL interface of a PAX system service): the Stub side, local calls only.
package com.pax.networkmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IPaxNetWorkControlManager extends IInterface {
    String DESCRIPTOR = "com.pax.networkmanager.aidl.IPaxNetWorkControlManager";

    int addAppFilterItem(FilterItem item) throws RemoteException;

    int addSysForbidItem(String intface) throws RemoteException;

    List<FilterItem> listAppFilterItems(String pkg) throws RemoteException;

    List<FilterItem> listAllAppFilterItems() throws RemoteException;

    List<String> listSysForbidItems() throws RemoteException;

    int delAppFilterItem(FilterItem item) throws RemoteException;

    int delAppFilterItemByName(String pkg) throws RemoteException;

    int delAppFilterItemByNameAndUid(String pkg, long uid) throws RemoteException;

    int delSysForbidItem(String intface) throws RemoteException;

    void delAllItems() throws RemoteException;

    abstract class Stub extends Binder implements IPaxNetWorkControlManager {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPaxNetWorkControlManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPaxNetWorkControlManager ? (IPaxNetWorkControlManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
