// Stand-in for the PAX contactless (RF) card reader (device): a test holds a card to the reader with tapCard().
package com.pax.api;

public class PiccManager {
    private static PiccManager instance;
    private static byte[] tappedSerial;
    private static IccManager.Card tappedCard;
    private boolean open;

    public static class PiccCardInfo {
        public byte[] SerialInfo;
    }

    private PiccManager() {
    }

    public static synchronized PiccManager getInstance() throws PiccException {
        if (instance == null) {
            instance = new PiccManager();
        }
        return instance;
    }

    /** Holds a card (serial number, application id, card number) to the reader until removeCard(). */
    public static synchronized void tapCard(byte[] serial, String aid, String pan) {
        tappedSerial = serial.clone();
        tappedCard = new IccManager.Card(aid, pan);
    }

    public static synchronized void removeCard() {
        tappedSerial = null;
        tappedCard = null;
    }

    /** The card in the field, or null. */
    public static synchronized IccManager.Card getCard() {
        return tappedCard;
    }

    public void piccOpen() throws PiccException {
        open = true;
    }

    public void piccClose() throws PiccException {
        open = false;
    }

    /** The card in the field, or null when there is none. */
    public PiccCardInfo piccDetect(byte mode) throws PiccException {
        if (!open) {
            throw new PiccException(-1, "reader not open");
        }
        synchronized (PiccManager.class) {
            if (tappedSerial == null) {
                return null;
            }
            PiccCardInfo info = new PiccCardInfo();
            info.SerialInfo = tappedSerial.clone();
            return info;
        }
    }
}
