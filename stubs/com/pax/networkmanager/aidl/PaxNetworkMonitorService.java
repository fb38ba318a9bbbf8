// Stand-in for the PAX network monitor system service ("PaxNetWorkMonitorService"): counts the addresses each app visits (recordVisit), listed by time range ("yyyy-MM-dd HH:mm:ss") and IP family (4 or 6; other values: both).
package com.pax.networkmanager.aidl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaxNetworkMonitorService extends IPaxNetworkMonitorManager.Stub {
    private final List<Object[]> visits = new ArrayList<>();

    /** The system saw the app open a connection to the address at that time (ms). */
    public synchronized void recordVisit(String pkgName, String ipAddr, long time) {
        visits.add(new Object[]{pkgName, ipAddr, time});
    }

    @Override
    public List<VisitItem> listVisitItems(String startTime, String endTime, String pkg, int ipFamily) {
        return list(startTime, endTime, pkg, ipFamily);
    }

    @Override
    public List<VisitItem> listAllVisitItems(String startTime, String endTime, int ipFamily) {
        return list(startTime, endTime, null, ipFamily);
    }

    private synchronized List<VisitItem> list(String startTime, String endTime, String pkg, int ipFamily) {
        long start = parse(startTime);
        long end = parse(endTime);
        Map<String, long[]> counts = new LinkedHashMap<>();
        for (Object[] v : visits) {
            String p = (String) v[0];
            String ip = (String) v[1];
            long t = (Long) v[2];
            boolean v6 = ip.contains(":");
            if (t < start || t > end || (pkg != null && !pkg.equals(p))
                    || (ipFamily == 4 && v6) || (ipFamily == 6 && !v6)) {
                continue;
            }
            counts.computeIfAbsent(p + "\n" + ip, k -> new long[1])[0]++;
        }
        List<VisitItem> result = new ArrayList<>();
        for (Map.Entry<String, long[]> e : counts.entrySet()) {
            String[] key = e.getKey().split("\n");
            result.add(new VisitItem(e.getValue()[0], key[0], key[1]));
        }
        return result;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time " + time);
        }
    }
}
