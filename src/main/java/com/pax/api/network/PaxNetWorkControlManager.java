/*
 * Wraps the system binder service "PaxNetWorkControlService" to add, list and delete per-app
 * network filter items and system-wide forbidden interface entries. getInstance returns null while
 * that service is not registered. Every public method looks the service up again on each call,
 * converts between the public FilterItem and the AIDL FilterItem, and turns any failure into a
 * default: -1 for int results and an empty list for list results. RemoteException and
 * NoSuchMethodError are printed and swallowed, so callers see only that default.
 */
package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.pax.networkmanager.aidl.IPaxNetWorkControlManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the interfaces used to implement network restrictions for specified application programs.
 */
public class PaxNetWorkControlManager {

    private static PaxNetWorkControlManager uniqueInstance;

    private PaxNetWorkControlManager() {
    }

    /**
     * If the lookup fails, the new instance is discarded, so the next call tries again. Once an
     * instance is kept, it is returned without checking the service again.
     */
    public static PaxNetWorkControlManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PaxNetWorkControlManager();
            if (uniqueInstance.getNetWorkControlService() == null) {
                uniqueInstance = null;
            }
        }
        return uniqueInstance;
    }

    private IPaxNetWorkControlManager getNetWorkControlService() {
        IBinder b = ServiceManager.getService("PaxNetWorkControlService");
        if (b == null) {
            Log.e("PaxNetWorkControlManager", "getNetWorkControlService null");
            return null;
        } else {
            return IPaxNetWorkControlManager.Stub.asInterface(b);
        }
    }

    public int addAppFilterItem(FilterItem item) {
        int ret = -1;
        // The service is looked up again on each call rather than cached. A null item or an
        // unavailable service returns -1 without any remote call.
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (item == null || service == null)
            return ret;

        try {
            ret = service.addAppFilterItem(new com.pax.networkmanager.aidl.FilterItem(item.getOpType(),
                    item.getPkgName(), item.getAddr()));
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return ret;
    }

    public int addSysForbidItem(String intface) {
        int ret = -1;
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (intface == null || service == null)
            return ret;

        try {
            ret = service.addSysForbidItem(intface);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Appends to result without clearing it, copying op type, package name and address into the
     * public type.
     */
    private void transList(List<FilterItem> result, List<com.pax.networkmanager.aidl.FilterItem> list) {
        for (int i = 0; i < list.size(); i++) {
            com.pax.networkmanager.aidl.FilterItem item = list.get(i);
            result.add(new FilterItem(item.getOpType(), item.getPkgName(), item.getAddr()));
        }
    }

    public List<FilterItem> listAppFilterItems(String pkg) {
        List<FilterItem> result = new ArrayList<FilterItem>();
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (pkg == null || service == null)
            return result;

        try {
            List<com.pax.networkmanager.aidl.FilterItem> itemList = service.listAppFilterItems(pkg);
            if (itemList != null) {
                // A null list from the service leaves the result empty, the same as no matches.
                transList(result, itemList);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return result;
    }

    public List<FilterItem> listAllAppFilterItems() {
        List<FilterItem> result = new ArrayList<FilterItem>();
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (service == null)
            return result;

        try {
            List<com.pax.networkmanager.aidl.FilterItem> itemList = service.listAllAppFilterItems();
            if (itemList != null) {
                transList(result, itemList);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return result;
    }

    public List<String> listSysForbidItems() {
        List<String> result = new ArrayList<String>();
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (service == null)
            return result;

        try {
            List<String> itemList = service.listSysForbidItems();
            if (itemList != null) {
                // The list from the service is returned as it is, not copied.
                result = itemList;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return result;
    }

    public int delAppFilterItem(FilterItem item) {
        int ret = -1;
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (item == null || service == null)
            return ret;

        try {
            // Builds the AIDL item from the same three fields as addAppFilterItem, so deleting an
            // item takes the same values that were used to add it.
            ret = service.delAppFilterItem(new com.pax.networkmanager.aidl.FilterItem(item.getOpType(),
                    item.getPkgName(), item.getAddr()));
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int delAppFilterItemByName(String pkg) {
        int ret = -1;
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (pkg == null || service == null)
            return ret;

        try {
            ret = service.delAppFilterItemByName(pkg);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Only pkg is checked; any uid value is passed to the service unchanged.
     */
    public int delAppFilterItemByNameAndUid(String pkg, long uid) {
        int ret = -1;
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (pkg == null || service == null)
            return ret;

        try {
            ret = service.delAppFilterItemByNameAndUid(pkg, uid);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return ret;
    }

    public int delSysForbidItem(String intface) {
        int ret = -1;
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (intface == null || service == null)
            return ret;

        try {
            ret = service.delSysForbidItem(intface);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Nothing is returned, so a missing service or a remote failure shows only in the log.
     */
    public void delAllItems() {
        IPaxNetWorkControlManager service = getNetWorkControlService();
        if (service == null)
            return;
        try {
            service.delAllItems();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

}
