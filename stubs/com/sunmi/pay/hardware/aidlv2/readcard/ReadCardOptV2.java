// Stand-in for the Sunmi pay SDK (com.sunmi:PayLib) ReadCardOptV2: the terminal's card reader service.
package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.RemoteException;

public interface ReadCardOptV2 {
    /** Looks for a card of cardType for up to timeout seconds and reports to callback. */
    void checkCard(int cardType, CheckCardCallbackV2 callback, int timeout) throws RemoteException;

    /** Stops a search that checkCard started; its callback is not called. */
    void cancelCheckCard() throws RemoteException;

    /** 0 when the key opens the block's sector, else a negative error code. */
    int mifareAuth(int keyType, int block, byte[] key) throws RemoteException;

    /** The number of bytes read into data, else a negative error code. */
    int mifareReadBlock(int block, byte[] data) throws RemoteException;
}
