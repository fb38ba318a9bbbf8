/*
 * Runs privileged shell work through su-style processes. clientInstall pipes chmod and pm install
 * commands for a package file into su and reports success from the exit code. RootCommand sends
 * one given command to hdxsu, and disableLocalNFCTagApp only returns true.
 */
package com.gt.magicbox.utils;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.PrintWriter;

public class SystemManager {

	public static boolean disableLocalNFCTagApp(String pkg) {
		return true;
	}

	public static boolean clientInstall(String pkg) {
		PrintWriter PrintWriter = null;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("su");
			// quote the path so it is passed to the shell as a single argument
			String quotedPkg = "'" + String.valueOf(pkg).replace("'", "'\\''") + "'";
			PrintWriter = new PrintWriter(process.getOutputStream());
			PrintWriter.println("chmod 777 " + quotedPkg);
			PrintWriter.println("export LD_LIBRARY_PATH=/vendor/lib:/system/lib");
			PrintWriter.println("pm install -r " + quotedPkg);
			PrintWriter.flush();
			// Closing the shell's input gives it end-of-input, so it exits and waitFor can return.
			PrintWriter.close();
			int value = process.waitFor();
			return returnResult(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return false;
	}

	/**
	 * Only exit status 0 counts as success; 1 and every other code give false.
	 */
	private static boolean returnResult(int value) {
		if (value == 0) {
			return true;
		} else if (value == 1) {
			return false;
		} else {
			return false;
		}
	}

	public static boolean RootCommand(String command) {
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("hdxsu");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(command + "\n");
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
		} catch (Exception e) {
			Log.d("*** DEBUG ***", "ROOT REE" + e.getMessage());
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
			}
		}
		// True is returned whenever the process starts and finishes without an exception; its exit
		// status is not read.
		Log.d("*** DEBUG ***", "Root SUC ");
		return true;
	}

}
