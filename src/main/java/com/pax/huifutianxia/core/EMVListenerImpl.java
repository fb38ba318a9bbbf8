/*
 * Answers the EMV engine's callbacks during a transaction with fixed replies, mostly just logging.
 * Two callbacks, card number confirmation and application selection, also pass a progress message
 * on to the CommandCallback given at construction.
 */
package com.pax.huifutianxia.core;

import android.os.ConditionVariable;
import android.util.Log;

import com.chinapnr.android.supaysdk.core.CommandCallback;
import com.chinapnr.android.supaysdk.core.CommandResult;
import com.pax.eemv.IEmvListener;
import com.pax.eemv.entity.Amounts;
import com.pax.eemv.entity.CandList;
import com.pax.eemv.enums.ECertType;
import com.pax.eemv.enums.EOnlineResult;

import java.util.List;

public class EMVListenerImpl implements IEmvListener {
    private ConditionVariable cv;
    private CommandCallback callback;

    public EMVListenerImpl(CommandCallback callback){
        this.callback=callback;
    }

    @Override
    public int onCardHolderPwd(boolean b, int i, byte[] bytes) {
        Log.i("zzd", "----onCardHolderPwd----");
        return 0;
    }

    @Override
    public int onCertVerify(ECertType eCertType, String s) {
        Log.i("zzd", "----onCertVerify----");
        return 0;
    }

    @Override
    public boolean onChkExceptionFile() {
        Log.i("zzd", "----onChkExceptionFile----");
        return false;
    }

    @Override
    public int onConfirmCardNo(String s) {
        Log.i("zzd", "----onConfirmCardNo----");
        // Reports progress with code 5 and returns 0 at once, without waiting for any user
        // confirmation.
        callback.onCardReadingMessage(new CommandResult(0, "卡号确认"), 5, new String[]{""});
        return 0;
    }

    @Override
    public boolean onConfirmECTips() {
        Log.i("zzd", "----onConfirmECTips----");
        return false;
    }

    @Override
    public int onDetectRFCardAgain() {
        Log.i("zzd", "----onDetectRFCardAgain----");
        return 0;
    }

    @Override
    public Amounts onGetAmounts() {
        Log.i("zzd", "----onGetAmounts()----");
        return null;
    }

    /**
     * Always reports approval and sends nothing, so every transaction that reaches online
     * processing is treated as approved.
     */
    @Override
    public EOnlineResult onOnlineProc() {
        return EOnlineResult.APPROVE;
    }

    @Override
    public void onRemoveCardPrompt() {
        Log.i("zzd", "----onRemoveCardPrompt()----");
    }

    @Override
    public int onSetParam(byte b, byte[] bytes) {
        Log.i("zzd", "----onWaitAppSelect()----");
        return 0;
    }

    @Override
    public int onWaitAppSelect(boolean b, List<CandList> list) {
        Log.i("zzd", "----onWaitAppSelect()----");
        // Reports a card-reading message with code 1 and returns 0 without inspecting the
        // candidate list.
        callback.onCardReadingMessage(new CommandResult(0, "正在读取卡片信息"), 1, new String[]{""});

        return 0;
    }
}
