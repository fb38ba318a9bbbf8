// Stand-in for the PAX EMV kernel (com.pax.eemv): runs a transaction on the card in the IC slot (or the RF field): picks the terminal's applications the card has, then asks the listener to choose one, confirm the card number, take the PIN (when card holder verification is on) and go online.
package com.pax.eemv;

import android.content.Context;

import com.pax.api.IccManager;
import com.pax.api.PiccManager;
import com.pax.eemv.entity.AidParam;
import com.pax.eemv.entity.CandList;
import com.pax.eemv.entity.Capk;
import com.pax.eemv.entity.Config;
import com.pax.eemv.entity.InputParam;
import com.pax.eemv.enums.EChannelType;
import com.pax.eemv.enums.EOnlineResult;
import com.pax.eemv.enums.ETransResult;
import com.pax.eemv.exception.EmvException;

import java.util.ArrayList;
import java.util.List;

public class EmvImpl implements IEmv {
    private static EmvImpl instance;
    private boolean initialised;
    private Config config;
    private List<AidParam> aidParams = new ArrayList<>();
    private List<Capk> capks = new ArrayList<>();
    private IEmvListener listener;

    private EmvImpl() {
    }

    public static synchronized IEmv getInstance(Context context) {
        if (instance == null) {
            instance = new EmvImpl();
        }
        return instance;
    }

    @Override
    public void emvInit() throws EmvException {
        initialised = true;
        config = new Config();
        aidParams = new ArrayList<>();
        capks = new ArrayList<>();
    }

    @Override
    public Config getConfig() throws EmvException {
        requireInit();
        return config;
    }

    @Override
    public void setConfig(Config config) throws EmvException {
        requireInit();
        this.config = config;
    }

    @Override
    public void setAidParamList(List<AidParam> aidParams) throws EmvException {
        requireInit();
        this.aidParams = new ArrayList<>(aidParams);
    }

    @Override
    public void setCapkList(List<Capk> capks) throws EmvException {
        requireInit();
        this.capks = new ArrayList<>(capks);
    }

    @Override
    public void setListener(IEmvListener listener) {
        this.listener = listener;
    }

    @Override
    public ETransResult emvProcess(InputParam inputParam) throws EmvException {
        requireInit();
        IccManager.Card card = inputParam.getChannelType() == EChannelType.PICC
                ? PiccManager.getCard() : IccManager.getCard((byte) 0);
        if (card == null) {
            throw new EmvException(EmvException.ERR_NO_CARD, "no card");
        }
        List<CandList> candidates = new ArrayList<>();
        for (AidParam param : aidParams) {
            String aid = hex(param.getAid());
            // selFlag 0: partial match (the card's AID may be longer), 1: exact match.
            if (param.getSelFlag() == 0 ? card.aid.toUpperCase().startsWith(aid) : card.aid.equalsIgnoreCase(aid)) {
                candidates.add(new CandList(param.getAid()));
            }
        }
        if (candidates.isEmpty()) {
            throw new EmvException(EmvException.ERR_NO_APP, "no application in common with the card");
        }
        if (listener.onWaitAppSelect(true, candidates) < 0 || listener.onConfirmCardNo(card.pan) != 0) {
            throw new EmvException(EmvException.ERR_USER_CANCEL, "cancelled");
        }
        if (inputParam.isSupportCvm() && listener.onCardHolderPwd(true, 3, null) != 0) {
            throw new EmvException(EmvException.ERR_USER_CANCEL, "no PIN");
        }
        ETransResult result = ETransResult.OFFLINE_APPROVED;
        if (inputParam.isForceOnline()) {
            EOnlineResult online = listener.onOnlineProc();
            result = online == EOnlineResult.APPROVE ? ETransResult.ONLINE_APPROVED
                    : online == EOnlineResult.DENIAL ? ETransResult.ONLINE_DENIED : ETransResult.ONLINE_FAILED;
        }
        listener.onRemoveCardPrompt();
        return result;
    }

    private void requireInit() throws EmvException {
        if (!initialised) {
            throw new EmvException(EmvException.ERR_NOT_INIT, "kernel not initialised");
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
