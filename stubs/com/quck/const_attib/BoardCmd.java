// Stand-in for the QUCK card board's command table (vendor SDK). A frame is 68 68 68 <count> <len lo> <len hi> 68 <cmd> <data...> B5 16; the count (byte 3) is filled in when sent.
package com.quck.const_attib;

public class BoardCmd {
    public static final int CMD_CLOSE_MSR = 0x53;
    public static final int CMD_OPEN_MSR = 0x52;
    public static final int CMD_SWITCH_CARD = 0x58;
    public static final int CMD_TAMPER = 0x59;
    public static final int CMD_CARD_RESET = 0x54;
    public static final int CMD_APDU = 0x55;
    public static final int CMD_KEY_UPLOAD = 0x56;
    public static final int CMD_KEY_DOWNLOAD = 0x57;

    public static final int[] CloseMsr = frame(CMD_CLOSE_MSR, 0x00);
    /** Data byte 0x01 asks for all tracks; the board echoes it on success. */
    public static final int[] OpenMsrGetAllMsrData = frame(CMD_OPEN_MSR, 0x01);
    public static final int[] Switch2BigCard = frame(CMD_SWITCH_CARD, 0x01);
    public static final int[] Switch2LittleCard = frame(CMD_SWITCH_CARD, 0x02);
    public static final int[] TampState = frame(CMD_TAMPER, 0x00);
    public static final int[] TampReset = frame(CMD_TAMPER, 0x01);
    public static final int[] CardRest = frame(CMD_CARD_RESET, 0x00);
    public static final int[] CardApdu2 = frame(CMD_APDU, 0x00);

    private static int[] frame(int cmd, int data) {
        return new int[]{0x68, 0x68, 0x68, 0x00, 0x01, 0x00, 0x68, cmd, data, 0xB5, 0x16};
    }
}
