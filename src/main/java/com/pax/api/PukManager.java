/*
 * Reads and writes PUK data in the terminal's secure area through OsPaxApi native calls, using one
 * shared instance built over the RpcClient singleton. Each read and write runs inside
 * synchronized(mRpcClient.mLock) with no multi-lock check. A nonzero result becomes
 * PukException(ret), an I/O failure goes to the message-based constructor, and a missing native
 * method becomes NO_SUPPORT_ERROR. finalize unregisters the manager and clears the instance so
 * getInstance builds a new one.
 */
package com.pax.api;

import android.util.Log;

import java.io.IOException;

import pax.util.OsPaxApi;
import pax.util.RpcClient;

public class PukManager {
    private static final String TAG  = "PukManager";
    
	private static PukManager uniqueInstance = null;
	private RpcClient mRpcClient  = null;
	
	/**
	 * Inner (non-static) holder whose fixed buffers, 264 bytes for pubKey and 27 for sigInfo,
	 * ReadPuk fills in place.
	 */
	public class PukInfo {
		public byte[] pubKey = null;
		public byte[] sigInfo = null;
		public PukInfo() {
			pubKey = new byte[264];
			sigInfo = new byte[27];
		}
	}
	
	/**
	 * Fails with CONN_ERROR (99) when the RpcClient cannot be obtained, and registers the manager
	 * only after that succeeds.
	 */
	private PukManager() throws PukException {
        super();
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new PukException(PukException.CONN_ERROR);
        }
        RpcClient.synManagersStatus(this, true);
    }
	
	/**
	 * 获取本类的唯一实例
	 *
	 * @return a PukManager instance
	 * @throws PukException
	 */
    public static PukManager getInstance() throws PukException {
        if (uniqueInstance == null) {
            uniqueInstance = new PukManager();
        }
        return uniqueInstance;
    }
    
    /**
     * 从安全区读取PUK
     *
     * @param pukId PUK ID(1~3)
     * @return a PukInfo object
     * @throws PukException
     */
    public PukInfo readPuk(byte pukId) throws PukException {
    	// The buffers are allocated before the lock is taken, and the filled object is returned
    	// only when ReadPuk reports 0.
    	PukInfo info = new PukInfo();
    	synchronized (mRpcClient.mLock) {
			try {
				int ret = OsPaxApi.ReadPuk(pukId, info.pubKey, info.sigInfo);
				if (ret != 0) {
					throw new PukException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PukException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PukException(PukException.NO_SUPPORT_ERROR);
			}
		}
    	return info;
    }
    
    /**
     * 将PUK写入安全区
     *
     * @param pukId PUK ID(1~3)
     * @param data data to be writen
     * @throws PukException
     */
    public void writePuk(byte pukId, byte[] data) throws PukException {
    	// Null or empty data is rejected with PUK_RET_PARAM_ERR (-1) before the lock is taken; the
    	// whole array length is passed as the write length.
    	if (data == null || data.length <= 0) {
    		throw new PukException(PukException.PUK_RET_PARAM_ERR);
    	}
    	synchronized (mRpcClient.mLock) {
			try {
				int ret = OsPaxApi.WritePuk(pukId, data, data.length);
				if (ret != 0) {
					throw new PukException(ret);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new PukException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new PukException(PukException.NO_SUPPORT_ERROR);
			}
		}
    }
    
	@Override
	public void finalize() throws PukException {
        try {
            // A second call returns here because mRpcClient is nulled below; any Throwable during
            // teardown is rethrown as CONN_ERROR.
            if (mRpcClient == null) return;
            System.out.println(TAG + " finalize()");
            RpcClient.synManagersStatus(this, false);
            mRpcClient.finalize();
            mRpcClient = null;
            uniqueInstance = null;
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
            throw new PukException(PukException.CONN_ERROR);
        }
    }
}
