/*
 * Static helpers that write and read a private key through the device manager system service,
 * which is looked up again on every call. Argument and lookup failures throw CustomException with
 * codes 98 and 1, a missing service method gives 100, and remote or state errors pass on their
 * message.
 */
package com.pax.api.customer;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.paxdroid.os.IPaxDeviceManager;

public class HXBankKeyManager{
    private static String TAG = "HXBankKeyManager";
    
    private static IPaxDeviceManager getPDMBinder() {
        IBinder ptBinder = ServiceManager.getService("DeviceManagerService");
		if (ptBinder == null) {
			return null;
		}
		return IPaxDeviceManager.Stub.asInterface(ptBinder);
    }
    
    /**
	 * write private key to device
	 * @param key  —— private key data(4096 bytes max)
	 * @return     —— true --- success false --- fail
	 * @throws CustomException 
	 */
    public static boolean writePrivKey(byte[] key) throws CustomException {
    	int result = 0;
    	IPaxDeviceManager pdm = getPDMBinder();
    	
    	// The key must be 1 to 4096 bytes. This check throws 98 before the null-service check, so
    	// bad input reports 98 even when the service is absent.
    	if (key == null || key.length > 4096 || key.length == 0) {
			throw new CustomException((byte) 98);
		}
    	
    	if (pdm == null) {
			throw new CustomException((byte) 1);
		}
    	
    	try {       	 
        	result = pdm.writePrivateKey(key);
        } catch (RemoteException e) {
    		e.printStackTrace();
    		throw new CustomException(e.getMessage()); 
    	} catch (NoSuchMethodError e) {
			e.printStackTrace();
			throw new CustomException((byte) 100);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new CustomException(e.getMessage());
		}
   	
       	// Success means the service reports writing exactly key.length bytes. For example, a
       	// 4096-byte key with a result of 4000 returns false rather than throwing.
       	return (result == key.length) ? true : false;
    }
    
    /**
     * to get privat key from device
     * @return private key data
     * @throws CustomException
     */
    public static byte[] readPrivKey() throws CustomException {
        byte[] data = null;
        IPaxDeviceManager pdm = getPDMBinder();
        // Logs the binder proxy reference, or null, at debug level before the null check.
        Log.d(TAG, "pdm:"+pdm);
        if (pdm == null) {
			throw new CustomException((byte) 1);
		}
        
        try {       	
        	data = pdm.readPrivateKey();
        } catch (RemoteException e) {
        	e.printStackTrace();
    		throw new CustomException(e.getMessage()); 
    	} catch (NoSuchMethodError e) {
			e.printStackTrace();
			throw new CustomException((byte) 100);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new CustomException(e.getMessage());
		}        
        
        // Returned as the service provided it, with no length or null check here.
        return data;
    }
}
