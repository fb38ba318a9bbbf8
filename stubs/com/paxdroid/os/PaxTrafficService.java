// Stand-in for the PAX data traffic system service ("pax_traffic"): adds up the traffic the system records (recordTraffic) by type (1 mobile, 2 Wi-Fi), app and time, and keeps the limits set. Calls need an open session.
package com.paxdroid.os;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaxTrafficService extends IPaxTrafficService.Stub {
    private final List<Object[]> records = new ArrayList<>();
    /** Limits by "type" or "type/package", with "@cycValue/cycleType" when cyclic. */
    public final Map<String, Long> limits = new HashMap<>();
    private boolean session;

    public synchronized void recordTraffic(int type, String pkgName, long bytes, long time) {
        records.add(new Object[]{type, pkgName, bytes, time});
    }

    @Override
    public synchronized void openSession() {
        session = true;
    }

    @Override
    public synchronized void closeSession() {
        session = false;
    }

    @Override
    public synchronized long getTotalDataTraffic(int type, long startTime, long endTime) {
        return sum(type, startTime, endTime).values().stream().mapToLong(Long::longValue).sum();
    }

    @Override
    public synchronized long getDataTrafficByPkg(int type, long startTime, long endTime, String pkgName) {
        Long bytes = sum(type, startTime, endTime).get(pkgName);
        return bytes == null ? 0 : bytes;
    }

    /** One "package:bytes" entry per app. */
    @Override
    public synchronized String[] getAllAppDataTraffic(int type, long startTime, long endTime) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : sum(type, startTime, endTime).entrySet()) {
            out.add(e.getKey() + ":" + e.getValue());
        }
        return out.toArray(new String[0]);
    }

    @Override
    public synchronized void setTrafficLimit(int type, long traffic) {
        limit(String.valueOf(type), traffic);
    }

    @Override
    public synchronized void setTrafficLimitbyPkg(int type, long traffic, String pkgName) {
        limit(type + "/" + pkgName, traffic);
    }

    @Override
    public synchronized void setCycleTrafficLimit(int type, long traffic, int cycValue, int cycleType) {
        limit(type + "@" + cycValue + "/" + cycleType, traffic);
    }

    @Override
    public synchronized void setCycleTrafficLimitbyPkg(int type, long traffic, int cycValue, int cycleType, String pkgName) {
        limit(type + "/" + pkgName + "@" + cycValue + "/" + cycleType, traffic);
    }

    private void limit(String key, long traffic) {
        requireSession();
        limits.put(key, traffic);
    }

    private Map<String, Long> sum(int type, long startTime, long endTime) {
        requireSession();
        Map<String, Long> byPkg = new LinkedHashMap<>();
        for (Object[] r : records) {
            long time = (Long) r[3];
            if ((Integer) r[0] == type && time >= startTime && time <= endTime) {
                byPkg.merge((String) r[1], (Long) r[2], Long::sum);
            }
        }
        return byPkg;
    }

    private void requireSession() {
        if (!session) {
            throw new IllegalStateException("no session open");
        }
    }
}
