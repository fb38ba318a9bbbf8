/*
 * Keeps one lazily created RPC connection to the native layer. Building it opens the link and
 * throws PosSideException on any failure, so the singleton stays null and a later getInstance
 * tries again. Managers report their open or closed state through synManagersStatus. When one of
 * them reports closed and no flag is left open, the link is closed and the singleton is dropped,
 * so the next getInstance reopens it.
 */
package pax.util;

import android.util.Log;

import com.pax.api.BaseSystemManager;
import com.pax.api.ComputingManager;
import com.pax.api.FileOperateManager;
import com.pax.api.IccManager;
import com.pax.api.MagManager;
import com.pax.api.PedManager;
import com.pax.api.PiccManager;
import com.pax.api.PortManager;
import com.pax.api.PosSideException;
import com.pax.api.PrintManager;

public class RpcClient {

    /**
     * Both hex literals exceed Integer.MAX_VALUE, so they are negative ints, and open_rpc compares
     * the native result with these values.
     */
    private static final int ERROR_DATA_INITED = 0x80001000;
    private static final int ERROR_DATA_CONNECT = 0x80010000;
    private static final String TAG = "RpcClient";

    private static RpcClient uniqueInstance;
    /**
     * Holds one open flag per Managers constant, indexed by ordinal. keyboard, modem and scanner
     * have no branch in synManagersStatus, so their flags stay false.
     */
    private static boolean[] managers =
            new boolean[Managers.values().length];
    /**
     * Set by the last scan in synManagersStatus to true when no flag was open; finalize also reads
     * it.
     */
    private static boolean gcManager = false;
    public final Object mLock = new Object();
    private boolean isRpcOpenned = false;

    private RpcClient() throws PosSideException {
        open_rpc();
    }

    /**
     * This method holds the RpcClient.class monitor, which is the same lock the teardown block in
     * synManagersStatus uses, so creating the singleton and clearing it cannot interleave.
     */
    public static synchronized RpcClient getInstance() throws PosSideException {
        if (uniqueInstance == null) {
            uniqueInstance = new RpcClient();
        }
        return uniqueInstance;
    }

    private boolean open_rpc() throws PosSideException {
        System.out.println(TAG + " open rpc");
        // Only 0 counts as success. The two named codes and any other non-zero value all throw,
        // and for an unknown value the raw code appears only in the log.
        int ret = OsPaxApi.open_rpc();
        if (ret == 0) {
            System.out.println(TAG + " open rpc success!");
            isRpcOpenned = true;
            return isRpcOpenned;
        } else if (ret == ERROR_DATA_INITED) {
            isRpcOpenned = false;
            Log.e(TAG, "open rpc failure:" + "ERROR_DATA_INITED," + ret);
            throw new PosSideException("ERROR_DATA_INITED");
        } else if (ret == ERROR_DATA_CONNECT) {
            isRpcOpenned = false;
            Log.e(TAG, "open rpc failure:" + "ERROR_DATA_CONNECT," + ret);
            throw new PosSideException("ERROR_DATA_CONNECT");
        } else {
            isRpcOpenned = false;
            Log.e(TAG, "open rpc failure:" + "other," + ret);
            throw new PosSideException("ERROR_DATA_CONNECT");
        }

    }

    private boolean isRpcOpenned() {
        return isRpcOpenned;
    }

    private void closeRPC() {
        // The flag check means close_rpc runs at most once for each successful open.
        if (isRpcOpenned() == true) {
            System.out.println(TAG + " close rpc");
            isRpcOpenned = false;
            OsPaxApi.close_rpc();
        }
    }

    /**
     * Records the open state of a manager; once a manager reports closed and no manager is open,
     * the RPC connection is closed.
     */
    public static void synManagersStatus(Object arg, boolean status) {
        // An arg matching none of these types changes no flag, but it still runs the scan below
        // and can close the link.
        if (arg instanceof BaseSystemManager) {
            managers[Managers.baseSystem.ordinal()] = status;
        } else if (arg instanceof ComputingManager) {
            managers[Managers.computing.ordinal()] = status;
        } else if (arg instanceof FileOperateManager) {
            managers[Managers.fileOperate.ordinal()] = status;
        } else if (arg instanceof IccManager) {
            managers[Managers.icc.ordinal()] = status;
        } else if (arg instanceof MagManager) {
            managers[Managers.magic.ordinal()] = status;
        } else if (arg instanceof PedManager) {
            managers[Managers.ped.ordinal()] = status;
        } else if (arg instanceof PiccManager) {
            managers[Managers.picc.ordinal()] = status;
        } else if (arg instanceof PortManager) {
            managers[Managers.port.ordinal()] = status;
        } else if (arg instanceof PrintManager) {
            managers[Managers.printer.ordinal()] = status;
        }

        // For example, if the printer reports false while the icc flag is true, the loop stops at
        // that true flag with gcManager false and nothing closes. If all flags are false,
        // gcManager ends true.
        for (boolean m : managers) {
            if (m) {
                gcManager = false;
                break;
            } else {
                gcManager = true;
            }
        }
        // Requires status to be false, so reporting a manager as open never closes the link, even
        // when every flag is false.
        if (gcManager && !status) {
            synchronized (RpcClient.class) {
                if (uniqueInstance != null) {
                    uniqueInstance.closeRPC();
                    uniqueInstance = null;
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Closes only when the last scan found no open manager and the link is still open.
        // super.finalize is called only inside this branch.
        if (true == gcManager && isRpcOpenned() == true) {
            closeRPC();
            uniqueInstance = null;
            System.out.println(TAG + " finalize()");
            super.finalize();
        }
    }

    /**
     * The declaration order gives each constant its index in the managers array.
     */
    enum Managers {
        baseSystem,
        computing,
        fileOperate,
        icc,
        keyboard,
        magic,
        modem,
        ped,
        picc,
        port,
        scanner,
        printer
    }
}
