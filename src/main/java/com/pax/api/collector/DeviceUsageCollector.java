/*
 * Reports usage and failure counts per slot by querying the smart card manager system service over
 * Binder. getInstance returns a shared instance only if the service is registered when the
 * instance is first built, and otherwise returns null. Each query fetches the binder again. A
 * missing service becomes SERVICE_NOT_AVAILABLE, a RemoteException becomes an exception built from
 * its message, and a NoSuchMethodError becomes NO_SUPPORT_ERROR.
 */
package com.pax.api.collector;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.pax.smartcardmanager.aidl.ISmartCardManager;

public class DeviceUsageCollector {
    private static DeviceUsageCollector uniqueInstance = null;    
    
    /**
     * Probes the service once while creating the instance and discards the instance if the lookup
     * fails, so callers get null and a later call retries. Once cached, the instance is returned
     * without checking the service again.
     */
    public static DeviceUsageCollector getInstance() {
        if (uniqueInstance == null) {
        	uniqueInstance = new DeviceUsageCollector();
			if (uniqueInstance.getSCMBinder() == null) {
				uniqueInstance = null;
			}
        }        
        return uniqueInstance;
    }
    
    protected ISmartCardManager getSCMBinder() {
        // Lookup by exact name; the string must match the registered service name character for
        // character, or null comes back.
        IBinder ptBinder = ServiceManager.getService("SmartCardServcie");
        if (ptBinder == null) {
            return null;
        }
        return ISmartCardManager.Stub.asInterface(ptBinder);
    }
    
    /**
     * 取得使用次数
     * @param uSlot 插槽号,用于区分不同类型的设备
     * @return	使用次数
     * @throws DeviceUsageException
     */
    public long getUsageCount(int uSlot) throws DeviceUsageException {
        // The -1 is never returned, because every failure path throws.
        long ret = -1;        
		ISmartCardManager smartCardManager = getSCMBinder();
		if (smartCardManager == null) {
			throw new DeviceUsageException(
					DeviceUsageException.SERVICE_NOT_AVAILABLE);
		}
		try {
			ret = smartCardManager.getUsageCount(uSlot);
		} catch (RemoteException e) {
			e.printStackTrace();
			// The message goes to the String constructor, which picks the code from the message
			// text rather than from the exception type.
			throw new DeviceUsageException(e.getMessage());
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
			throw new DeviceUsageException(DeviceUsageException.NO_SUPPORT_ERROR);
		}
        return ret;
    }
    
    /**
     * 取得失败次数
     * @param uSlot 插槽号,用于区分不同类型的设备
     * @return	失败次数
     * @throws DeviceUsageException
     */
    public long getFailCount(int uSlot) throws DeviceUsageException {
        // Same lookup and error mapping as getUsageCount, applied to the failure counter.
        long ret = -1;
		ISmartCardManager smartCardManager = getSCMBinder();
		if (smartCardManager == null) {
			throw new DeviceUsageException(
					DeviceUsageException.SERVICE_NOT_AVAILABLE);
		}
		try {
			ret = smartCardManager.getFailCount(uSlot);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new DeviceUsageException(e.getMessage());
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
			throw new DeviceUsageException(DeviceUsageException.NO_SUPPORT_ERROR);
		}
        return ret;
    }    
}
