/*
 * Wraps the native OsPaxApi calls for an Sle4428 card in a given slot, offering a single manager
 * object that callers reach through getInstance. Each card method synchronizes on the mLock object
 * of the RpcClient it holds, so calls made under that lock run one at a time. Every native call
 * returns an int where zero means success; any other value is rethrown unchanged as the
 * Sle4428Exception code. An IOException is logged and rethrown with its message, and an
 * UnsatisfiedLinkError becomes code 100. The write-style and PIN methods check their arguments
 * before taking the lock and throw code 98 without touching the card.
 */
package com.pax.api;

import android.util.Log;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.RpcClient;

public class Sle4428Manager {
    private static final String TAG = "Sle4428Manager";    
    /**
     * Used here only for its mLock field; locking that object serializes these native calls with
     * any other code that locks the same object.
     */
    private RpcClient mRpcClient;
    /**
     * Set on the first successful getInstance; if the constructor throws, it stays null and the
     * next call tries again.
     */
    private static Sle4428Manager uniqueInstance = null;
    
    /**
     * A PosSideException from RpcClient.getInstance becomes code 99, and synManagersStatus then
     * never runs, so registration happens only once a client was obtained.
     */
    private Sle4428Manager() throws Sle4428Exception {
    	try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new Sle4428Exception(99);
        }
        RpcClient.synManagersStatus(this, true);
    }
    
    /**
     * Later calls return the cached object without repeating the RpcClient lookup.
     */
    public static Sle4428Manager getInstance() throws Sle4428Exception{
    	if(uniqueInstance == null){
    		uniqueInstance = new Sle4428Manager();
    	}
    	return uniqueInstance;
    }
    
    public void Sle4428Open(byte slot) throws Sle4428Exception {
	   synchronized (mRpcClient.mLock) {
	    try {
	      // For example, a native result of 3 leaves this block as Sle4428Exception(3); only 0
	      // falls through as success.
	      int result = OsPaxApi.Sle4428Open(slot);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      // Logged before wrapping, so the message appears in the log even when the caller
	      // swallows the exception.
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      // Raised when the native method cannot be linked at call time; the same mapping to 100
	      // appears in every method below.
	      throw new Sle4428Exception(100);
	    }
      }
    }
    
    public void Sle4428Close(byte slot) throws Sle4428Exception {
	   synchronized (mRpcClient.mLock) {
	    try {
	      int result = OsPaxApi.Sle4428Close(slot);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	   }
    }
    
    public byte[] Sle4428Reset(byte slot) throws Sle4428Exception {
    	// The native call fills this 4-byte buffer in place; it is handed back only when the
    	// result is 0.
    	byte[] sAtr = new byte[4];
	   synchronized (mRpcClient.mLock) {
	    try {
	      int result = OsPaxApi.Sle4428Reset(slot, sAtr);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	  }
	  return sAtr;
    }
    
    public byte[] Sle4428IccInit(byte slot) throws Sle4428Exception {
    	// Same shape as Sle4428Reset: a fresh 4-byte buffer filled by the native call and returned
    	// on success.
    	byte[] sAtr = new byte[4];
	   synchronized (mRpcClient.mLock) {
	    try {
	      int result = OsPaxApi.Sle4428IccInit(slot, sAtr);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	  }
	  return sAtr;
    }  
    
    public byte[] Sle4428ReadWithoutPB(byte slot, short cardadr, short len) throws Sle4428Exception {    	
      // The native call writes into a buffer twice the requested length, and only the first len
      // bytes are returned. For example, len 5 gives a 10-byte tmp and a 5-byte result. len is not
      // range-checked here, so a negative len throws NegativeArraySizeException from this
      // allocation before the lock is taken.
      byte [] tmp = new byte[len*2];
      byte [] target = new byte[len];
	   synchronized (mRpcClient.mLock) { 
	    try {
	      int result = OsPaxApi.Sle4428ReadWithoutPB(slot, cardadr, len, tmp);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	      System.arraycopy(tmp, 0, target, 0, len);
	      return target;
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	   }
    } 
    
    public byte[] Sle4428ReadWithPB(byte slot, short cardadr, short len) throws Sle4428Exception {
      // Unlike Sle4428ReadWithoutPB, the whole 2*len buffer is returned untrimmed, so len 5 yields
      // 10 bytes as the native call left them.
      byte [] tmp = new byte[len*2];
	   synchronized (mRpcClient.mLock) {    	
	    try {
	      int result = OsPaxApi.Sle4428ReadWithPB(slot, cardadr, len, tmp);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	      return tmp;
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	  }
    }
    
    public byte Sle4428ReadPinCounter(byte slot) throws Sle4428Exception {
	    	// Single-byte out buffer; the counter is copied out while the lock is still held and
	    	// returned as a signed byte.
	    	byte []tmp = new byte[1];
	    	byte counter;
    	synchronized (mRpcClient.mLock) {   		
	    	try {
	    		int result = OsPaxApi.Sle4428ReadPinCounter(slot, tmp);		
	    		if (result != 0) {
	    			throw new Sle4428Exception(result);
	    		}
	    	} catch (IOException e) {
	    		Log.e(TAG, e.getMessage());
	    		throw new Sle4428Exception(e.getMessage());
	    	} catch (UnsatisfiedLinkError e) {
	    		throw new Sle4428Exception(100);
	    	}
	    	counter = tmp[0];
    	}
    	return counter;
    }
    
    public void Sle4428EditPinCounter(byte slot, byte timer) throws Sle4428Exception {
	   synchronized (mRpcClient.mLock) {	 
	    try {
	      // timer is passed to the native call unchecked; any range rule is left to the native
	      // side.
	      int result = OsPaxApi.Sle4428EditPinCounter(slot, timer);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	  }
    }
    
    public void Sle4428VerifyPin(byte slot, byte[] pin) throws Sle4428Exception {
		// The PIN must be exactly 2 bytes; a null or wrong-length array fails with 98 before the
		// lock is taken.
		if (pin == null || pin.length != 2) {
			throw new Sle4428Exception(98);
		}
	   synchronized (mRpcClient.mLock) {    	
	    try {
	      int result = OsPaxApi.Sle4428VerifyPin(slot, pin);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	  }
	}
    
    public void Sle4428EditPin(byte slot, byte[] pin) throws Sle4428Exception {
		// Same 2-byte PIN rule as Sle4428VerifyPin, checked before locking.
		if (pin == null || pin.length != 2) {
			throw new Sle4428Exception(98);
		}
	   synchronized (mRpcClient.mLock) {    	
	    try {
	      int result = OsPaxApi.Sle4428EditPin(slot, pin);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	  }
	}  
    
    public void Sle4428WriteWithoutPB(byte slot, short cardadr, short len, byte[] data) throws Sle4428Exception {
    	// The address must be non-negative and len positive. data must hold at least len bytes,
    	// and any longer array is passed whole. For example, len 4 with 6 data bytes passes, while
    	// 3 data bytes throws 98.
    	if (cardadr < 0 || len <= 0) {
			throw new Sle4428Exception(98);
		}
		if (data == null || data.length <= 0 || data.length<len) {
			throw new Sle4428Exception(98);
		}
	   synchronized (mRpcClient.mLock) { 	
	    try {
	      int result = OsPaxApi.Sle4428WriteWithoutPB(slot, cardadr, len, data);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	   }
	} 
    
    public void Sle4428WriteWithPB(byte slot, short cardadr, short len, byte[] data) throws Sle4428Exception {
    	// Same argument rules as Sle4428WriteWithoutPB.
    	if (cardadr < 0 || len <= 0) {
			throw new Sle4428Exception(98);
		}
    	if (data == null || data.length <= 0 || data.length<len) {
			throw new Sle4428Exception(98);
		}
	   synchronized (mRpcClient.mLock) {
	    try {
	      int result = OsPaxApi.Sle4428WriteWithPB(slot, cardadr, len, data);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
    }
  }
    
    public void Sle4428SetPB(byte slot, short cardadr, short len, byte[] data) throws Sle4428Exception {
    	// Takes data like the write calls and applies the same address, length and data-size
    	// checks.
    	if (cardadr < 0 || len <= 0) {
			throw new Sle4428Exception(98);
		}
    	if (data == null || data.length <= 0 || data.length<len) {
			throw new Sle4428Exception(98);
		}    	
	   synchronized (mRpcClient.mLock) { 	
	    try {
	      int result = OsPaxApi.Sle4428SetPB(slot,cardadr, len, data);
	      if (result != 0) {
	    	  throw new Sle4428Exception(result);
	      }
	    } catch (IOException e) {
	      Log.e(TAG, e.getMessage());
	      throw new Sle4428Exception(e.getMessage());
	    } catch (UnsatisfiedLinkError e) {
	      throw new Sle4428Exception(100);
	    }
	  }
	}   
}
