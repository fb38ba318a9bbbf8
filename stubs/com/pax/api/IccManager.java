// Stand-in for the PAX contact IC card reader (device): a test inserts a card (its application id and card number) into a slot.
package com.pax.api;

import java.util.HashMap;
import java.util.Map;

public class IccManager {
    private static IccManager instance;
    private static final Map<Byte, Card> slots = new HashMap<>();

    /** An EMV card: application id (hex) and card number. */
    public static class Card {
        public final String aid;
        public final String pan;

        public Card(String aid, String pan) {
            this.aid = aid;
            this.pan = pan;
        }
    }

    private IccManager() {
    }

    public static synchronized IccManager getInstance() throws IccException {
        if (instance == null) {
            instance = new IccManager();
        }
        return instance;
    }

    public static synchronized void insertCard(byte slot, String aid, String pan) {
        slots.put(slot, new Card(aid, pan));
    }

    public static synchronized void removeCard(byte slot) {
        slots.remove(slot);
    }

    /** The card in the slot, or null. */
    public static synchronized Card getCard(byte slot) {
        return slots.get(slot);
    }

    public boolean iccDetect(byte slot) throws IccException {
        return getCard(slot) != null;
    }
}
