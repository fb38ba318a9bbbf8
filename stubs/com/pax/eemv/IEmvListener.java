// Stand-in for the PAX EMV kernel (com.pax.eemv): the steps the kernel asks the terminal about during a transaction.
package com.pax.eemv;

import com.pax.eemv.entity.Amounts;
import com.pax.eemv.entity.CandList;
import com.pax.eemv.enums.ECertType;
import com.pax.eemv.enums.EOnlineResult;

import java.util.List;

public interface IEmvListener {
    /** Returns the index of the chosen application, or a negative number to cancel. */
    int onWaitAppSelect(boolean isFirstSelect, List<CandList> candList);

    /** 0 to go on with this card number. */
    int onConfirmCardNo(String cardNo);

    /** 0 when the PIN was taken. */
    int onCardHolderPwd(boolean isOnlinePin, int offlinePinLeftTimes, byte[] pinData);

    EOnlineResult onOnlineProc();

    void onRemoveCardPrompt();

    int onCertVerify(ECertType certType, String certNo);

    boolean onChkExceptionFile();

    boolean onConfirmECTips();

    int onDetectRFCardAgain();

    Amounts onGetAmounts();

    int onSetParam(byte paramType, byte[] param);
}
