// Stand-in for the Sunmi pay SDK (com.sunmi:PayLib) SunmiPayKernel: there is no Sunmi terminal here, so it connects to a card reader with no card in its field: every search ends in a timeout error and every Mifare call fails.
package sunmi.paylib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public class SunmiPayKernel {
    public static final int ERROR_NO_CARD = -1;
    private static final SunmiPayKernel INSTANCE = new SunmiPayKernel();
    public ReadCardOptV2 mReadCardOptV2;

    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisconnectPaySDK();
    }

    public static SunmiPayKernel getInstance() {
        return INSTANCE;
    }

    public void initPaySDK(Context context, ConnectCallback callback) {
        if (mReadCardOptV2 == null) {
            mReadCardOptV2 = new EmptyFieldReader();
        }
        if (callback != null) {
            callback.onConnectPaySDK();
        }
    }

    private static class EmptyFieldReader implements ReadCardOptV2 {
        private Handler handler;

        @Override
        public synchronized void checkCard(int cardType, final CheckCardCallbackV2 callback, final int timeout) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("card-reader");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onError(ERROR_NO_CARD, "no card found within " + timeout + " s");
                    } catch (RemoteException e) {
                        // the caller is gone
                    }
                }
            }, timeout * 1000L);
        }

        @Override
        public synchronized void cancelCheckCard() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public int mifareAuth(int keyType, int block, byte[] key) {
            return ERROR_NO_CARD;
        }

        @Override
        public int mifareReadBlock(int block, byte[] data) {
            return ERROR_NO_CARD;
        }
    }
}
