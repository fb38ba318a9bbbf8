package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pax.networkmanager.aidl.IPaxNetworkMonitorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the interfaces used to query network visit records.
 */
public class PaxNetworkMonitorManager {

    private static PaxNetworkMonitorManager uniqueInstance;

    /**
     * Get a PaxNetworkMonitorManager instance
     *
     * @return PaxNetworkMonitorManager instance, or null if the service is unavailable
     */
    public static PaxNetworkMonitorManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PaxNetworkMonitorManager();
            if (uniqueInstance.getNetWorkMonitorService() == null) {
                uniqueInstance = null;
            }
        }
        return uniqueInstance;
    }

    private PaxNetworkMonitorManager() {
    }

    private IPaxNetworkMonitorManager getNetWorkMonitorService() {
        IBinder b = ServiceManager.getService("PaxNetWorkMonitorService");
        if (b == null)
            return null;
        else
            return IPaxNetworkMonitorManager.Stub.asInterface(b);
    }

    private void transList(List<VisitItem> result, List<com.pax.networkmanager.aidl.VisitItem> list) {
        for (int i = 0; i < list.size(); i++) {
            com.pax.networkmanager.aidl.VisitItem item = list.get(i);
            result.add(new VisitItem(item.getCount(), item.getPkgName(), item.getIpAddr()));
        }
    }

    /**
     * Provides a query interface to obtain the visit records of a specified package
     *
     * @param startTime start time
     * @param endTime   end time
     * @param pkg       package name
     * @param ipFamily  ip family
     * @return the query result, or null if an argument is null
     */
    public List<VisitItem> listVisitItems(String startTime, String endTime, String pkg, int ipFamily) {
        List<VisitItem> result = new ArrayList<VisitItem>();
        IPaxNetworkMonitorManager service = getNetWorkMonitorService();

        if (null == startTime || null == endTime || null == pkg)
            return null;

        if (service == null)
            return result;

        try {
            List<com.pax.networkmanager.aidl.VisitItem> itemList =
                    service.listVisitItems(startTime, endTime, pkg, ipFamily);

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

    /**
     * Provides a query interface to obtain the visit records of all applications
     *
     * @param startTime start time
     * @param endTime   end time
     * @param ipFamily  ip family
     * @return the query result, or null if an argument is null
     */
    public List<VisitItem> listAllVisitItems(String startTime, String endTime, int ipFamily) {
        List<VisitItem> result = new ArrayList<VisitItem>();
        if (null == startTime || null == endTime)
            return null;

        IPaxNetworkMonitorManager service = getNetWorkMonitorService();

        if (service == null)
            return result;

        try {
            List<com.pax.networkmanager.aidl.VisitItem> itemList = service.listAllVisitItems(startTime, endTime,
                    ipFamily);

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
}
