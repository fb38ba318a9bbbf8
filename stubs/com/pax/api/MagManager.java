// Stand-in for the PAX magnetic stripe reader (device): a test swipes a card with swipe(); magRead returns its tracks.
package com.pax.api;

public class MagManager {
    private static MagManager instance;
    private static TrackInfo swiped;
    private boolean open;

    public static class TrackInfo {
        public String track1 = "";
        public String track2 = "";
        public String track3 = "";
    }

    private MagManager() {
    }

    public static synchronized MagManager getInstance() throws MagException {
        if (instance == null) {
            instance = new MagManager();
        }
        return instance;
    }

    /** Swipes a card through the reader (null tracks read as empty). */
    public static synchronized void swipe(String track1, String track2, String track3) {
        TrackInfo info = new TrackInfo();
        info.track1 = track1 == null ? "" : track1;
        info.track2 = track2 == null ? "" : track2;
        info.track3 = track3 == null ? "" : track3;
        swiped = info;
    }

    public void magOpen() throws MagException {
        open = true;
    }

    public void magClose() throws MagException {
        open = false;
    }

    /** Forgets a swipe not yet read. */
    public void magReset() throws MagException {
        requireOpen();
        synchronized (MagManager.class) {
            swiped = null;
        }
    }

    public boolean magSwiped() throws MagException {
        requireOpen();
        synchronized (MagManager.class) {
            return swiped != null;
        }
    }

    public TrackInfo magRead() throws MagException {
        requireOpen();
        synchronized (MagManager.class) {
            if (swiped == null) {
                throw new MagException(-2, "no card swiped");
            }
            TrackInfo info = swiped;
            swiped = null;
            return info;
        }
    }

    private void requireOpen() throws MagException {
        if (!open) {
            throw new MagException(-1, "reader not open");
        }
    }
}
