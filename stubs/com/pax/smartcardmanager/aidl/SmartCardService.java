// Stand-in for the PAX smart card system service ("SmartCardServcie"): counts the card uses and failures the system records per slot (recordUse).
package com.pax.smartcardmanager.aidl;

import java.util.HashMap;
import java.util.Map;

public class SmartCardService extends ISmartCardManager.Stub {
    private final Map<Integer, long[]> counts = new HashMap<>();

    public synchronized void recordUse(int slot, boolean success) {
        long[] c = counts.computeIfAbsent(slot, k -> new long[2]);
        c[0]++;
        if (!success) {
            c[1]++;
        }
    }

    @Override
    public synchronized long getUsageCount(int slot) {
        long[] c = counts.get(slot);
        return c == null ? 0 : c[0];
    }

    @Override
    public synchronized long getFailCount(int slot) {
        long[] c = counts.get(slot);
        return c == null ? 0 : c[1];
    }
}
