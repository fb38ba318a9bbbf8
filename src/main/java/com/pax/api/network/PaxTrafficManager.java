package com.pax.api.network;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.paxdroid.os.IPaxTrafficService;

/**
 * This type of manager would provide interfaces to realize systems default traffic restrictions and user-defined traffic restrictions for specific apps.
 */

public class PaxTrafficManager {

    public static PaxTrafficManager uniqueInstance;

    /**
     * Get a PaxTrafficManager instance
     *
     * @return PaxTrafficManager instance, or null if the service is unavailable
     */
    public static PaxTrafficManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new PaxTrafficManager();
            if (uniqueInstance.getTrafficService() == null) {
                uniqueInstance = null;
            }
        }
        return uniqueInstance;
    }

    private PaxTrafficManager() {
    }

    private IPaxTrafficService getTrafficService() {
        IBinder b = ServiceManager.getService("pax_traffic");
        if (b == null)
            return null;
        else
            return IPaxTrafficService.Stub.asInterface(b);
    }

    private synchronized void openSession(IPaxTrafficService service) {
        try {
            service.openSession();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private synchronized void closeSession(IPaxTrafficService service) {
        try {
            service.closeSession();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get total traffic from startTime to endTime
     *
     * @param type      Network type, 1 or 2
     * @param startTime The time from which to start measuring traffic
     * @param endTime   The time to stop measuring traffic.
     * @return return Total traffic Otherwise return -1
     */
    public synchronized long getTotalDataTraffic(int type, long startTime, long endTime) {
        long ret = -1;
        IPaxTrafficService service = getTrafficService();

        if (type != 1 && type != 2)
            return -1;

        if (startTime <= 0 || endTime <= 0)
            return -1;

        if (service != null) {
            try {
                openSession(service);
                ret = service.getTotalDataTraffic(type, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeSession(service);
            }
        }
        return ret;
    }

    /**
     * Get specific package traffic with start and end time
     *
     * @param type      Network type, 1 or 2
     * @param startTime The time from which to start measuring traffic
     * @param endTime   The time to stop measuring traffic.
     * @param pkgName   the package name
     * @return return Total traffic Otherwise return -1
     */
    public synchronized long getDataTrafficByPkg(int type, long startTime, long endTime, String pkgName) {
        long ret = -1;
        IPaxTrafficService service = getTrafficService();

        if (type != 1 && type != 2)
            return -1;

        if (startTime <= 0 || endTime <= 0)
            return -1;

        if (pkgName == null || pkgName.length() <= 0)
            return -1;

        if (service != null) {
            try {
                openSession(service);
                ret = service.getDataTrafficByPkg(type, startTime, endTime, pkgName);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeSession(service);
            }
        }
        return ret;
    }

    /**
     * Get all application traffic with start and end time
     *
     * @param type      Network type, 1 or 2
     * @param startTime The time from which to start measuring traffic
     * @param endTime   The time to stop measuring traffic.
     * @return the traffic of all applications as returned by the service, or null on invalid arguments
     */
    public synchronized String[] getAllAppDataTraffic(int type, long startTime, long endTime) {
        String[] ret = null;
        IPaxTrafficService service = getTrafficService();

        if (type != 1 && type != 2)
            return null;

        if (startTime <= 0 || endTime <= 0)
            return null;

        if (service != null) {
            try {
                openSession(service);
                ret = service.getAllAppDataTraffic(type, startTime, endTime);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeSession(service);
            }
        }
        return ret;
    }

    /**
     * Limit the total traffic
     *
     * @param type    Network type, 1 or 2
     * @param traffic traffic limit
     * @return 0 for success; -1 for failure.
     */
    public synchronized int setTrafficLimit(int type, long traffic) {
        IPaxTrafficService service = getTrafficService();

        if (type != 1 && type != 2)
            return -1;

        if (traffic <= 0)
            return -1;

        if (service != null) {
            try {
                openSession(service);
                service.setTrafficLimit(type, traffic);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                closeSession(service);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Limit the specific package traffic
     *
     * @param type    Network type, 1 or 2
     * @param traffic traffic limit
     * @param pkgName the package name
     * @return 0 for success; -1 for failure.
     */
    public synchronized int setTrafficLimitbyPkg(int type, long traffic, String pkgName) {
        IPaxTrafficService service = getTrafficService();

        if (type != 1 && type != 2)
            return -1;

        if (traffic <= 0)
            return -1;

        if (pkgName == null || pkgName.length() <= 0)
            return -1;

        if (service != null) {
            try {
                openSession(service);
                service.setTrafficLimitbyPkg(type, traffic, pkgName);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                closeSession(service);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Limit the total traffic by cycle
     *
     * @param type      Network type, 1 or 2
     * @param traffic   traffic value
     * @param cycValue  cycle value
     * @param cycleType cycle type, 1, 2 or 3
     * @return 0 for success; -1 for failure.
     */
    public synchronized int setCycleTrafficLimit(int type, long traffic, int cycValue, int cycleType) {
        IPaxTrafficService service = getTrafficService();

        if (type != 1 && type != 2)
            return -1;

        if (traffic <= 0)
            return -1;

        if (!checkCycle(cycValue, cycleType))
            return -1;

        if (service != null) {
            try {
                openSession(service);
                service.setCycleTrafficLimit(type, traffic, cycValue, cycleType);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                closeSession(service);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Limit the specific package traffic by cycle
     *
     * @param type      Network type, 1 or 2
     * @param traffic   traffic value
     * @param cycValue  cycle value
     * @param cycleType cycle type, 1, 2 or 3
     * @param pkgName   the package name
     * @return 0 for success; -1 for failure.
     */
    public synchronized int setCycleTrafficLimitbyPkg(int type, long traffic, int cycValue, int cycleType,
                                                      String pkgName) {
        IPaxTrafficService service = getTrafficService();

        if (type != 1 && type != 2)
            return -1;

        if (traffic <= 0)
            return -1;

        if (!checkCycle(cycValue, cycleType))
            return -1;

        if (pkgName == null || pkgName.length() <= 0)
            return -1;

        if (service != null) {
            try {
                openSession(service);
                service.setCycleTrafficLimitbyPkg(type, traffic, cycValue, cycleType, pkgName);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                closeSession(service);
            }
            return 0;
        }
        return -1;
    }

    // cycle type 1 allows only value 1, type 2 allows 1..7, type 3 allows 1..30
    private boolean checkCycle(int cycValue, int cycleType) {
        boolean ret = false;
        if (cycleType == 1) {
            if (cycValue == 1) {
                ret = true;
            }
        } else if (cycleType == 2) {
            if (cycValue >= 1 && cycValue <= 7) {
                ret = true;
            }
        } else if (cycleType == 3) {
            if (cycValue >= 1 && cycValue <= 30) {
                ret = true;
            }
        }
        return ret;
    }
}
