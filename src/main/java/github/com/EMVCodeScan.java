package github.com;

import com.symefen.scanview.view.CodePreview;

import test.com.debug;

/**
 * The EMV callbacks CodePreview hands to the card board's EMV kernel (CardServer.EMV_Export_Init).
 * The terminal takes no PIN and does no online processing of its own: each step is logged and
 * answered with 0 (go on), and the kernel keeps its own parameters.
 */
public class EMVCodeScan implements EMVScan {
    private static final String TAG = "EMVCodeScan";
    private CodePreview codePreview;

    public void setCodePreview(CodePreview codePreview) {
        this.codePreview = codePreview;
    }

    @Override
    public byte EMV_CallBack_OnlinePIN(byte[] PIN, byte[] Key, int times) {
        debug.d(TAG, "online PIN, try " + times);
        return 0;
    }

    @Override
    public byte EMV_CallBack_OfflinePIN(byte[] cmdStrType, long Type) {
        debug.d(TAG, "offline PIN, type " + Type);
        return 0;
    }

    @Override
    public byte EMV_CallBack_OnlineProc(byte[] AppPreferdName, int[] AppUsrLabel) {
        debug.d(TAG, "online processing");
        return 0;
    }

    @Override
    public byte EMV_get_para(byte[] emv_para) {
        debug.d(TAG, "parameters requested by " + codePreview);
        return 0;
    }
}
