/*
 * Updates the device certificate through the device manager service and loads the current
 * certificate from disk as an X.509 object. upgradeCert validates size, fetches the service and
 * reports success when the service returns 0. getCurrentCert checks a cache path first, falls back
 * to a system path, reads the bytes with getFile and parses them, returning null on any failure
 * along the way.
 */
package com.pax.api.customer;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.paxdroid.os.IPaxDeviceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class HYCertManager {
	/**
	 * Sizes the buffer from available() and fills it with a single read; returns null if opening
	 * or reading throws IOException.
	 */
	private static byte[] getFile(String filePath) {
		try {
			InputStream in = new FileInputStream(filePath);
			byte[] buf = new byte[in.available()];
			in.read(buf);
			in.close();
			return buf;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static IPaxDeviceManager getPDMBinder() {
		IBinder ptBinder = ServiceManager.getService("DeviceManagerService");
		if (ptBinder == null) {
			return null;
		}
		return IPaxDeviceManager.Stub.asInterface(ptBinder);
	}

	/**
	 * to upgrade cert to new one
	 * 
	 * @param cert
	 *            the new cert
	 * @return true --- success false --- fail
	 * @throws CustomException
	 */
	public static boolean upgradeCert(byte[] cert) throws CustomException {
		int result = 0;
		IPaxDeviceManager pdm = getPDMBinder();
		// Rejects only null or arrays over 4096 bytes with 98; unlike writePrivKey, an empty array
		// is allowed through to the service.
		if (cert == null || cert.length > 4096) {
			throw new CustomException((byte) 98);
		}

		if (pdm == null) {
			throw new CustomException((byte) 1);
		}
		try {
			result = pdm.updateCertificate(cert);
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

		// Success here is a zero result, unlike writePrivKey, which compares the result to the key
		// length.
		return (result == 0) ? true : false;
	}

	/**
	 * return the Cert Object
	 * 
	 * @return return the cert object,or null if fail
	 */
	public static X509Certificate getCurrentCert() {
		// The cache copy takes priority; the system path is used only when the cache file does not
		// exist, and null is returned if neither exists.
		File file = new File("/cache/data/etc/huiyi.crt");
		if (!file.exists()) {
			file = new File("/system/paxdroid/cert/huiyi-00000003453_HUIYIRCRT.crt");
		}

		if (!file.exists()) {
			return null;
		}

		byte[] buf = getFile(file.getAbsolutePath());
		if (buf == null) {
			return null;
		}

		// 生成X509证书对象
		try {
			// Any parse or factory error returns null, so callers cannot tell a malformed file
			// from a missing one.
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			return (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(buf));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
