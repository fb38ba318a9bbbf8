// Stand-in for the PAX network control system service ("PaxNetWorkControlService"): keeps app filter rules and forbidden interfaces in memory.
package com.pax.networkmanager.aidl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaxNetWorkControlService extends IPaxNetWorkControlManager.Stub {
    private final List<FilterItem> items = new ArrayList<>();
    private final List<String> forbidden = new ArrayList<>();

    @Override
    public synchronized int addAppFilterItem(FilterItem item) {
        if (find(item) != null) {
            return -1;
        }
        items.add(item);
        return 0;
    }

    @Override
    public synchronized int addSysForbidItem(String intface) {
        if (forbidden.contains(intface)) {
            return -1;
        }
        forbidden.add(intface);
        return 0;
    }

    @Override
    public synchronized List<FilterItem> listAppFilterItems(String pkg) {
        List<FilterItem> result = new ArrayList<>();
        for (FilterItem item : items) {
            if (item.getPkgName().equals(pkg)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public synchronized List<FilterItem> listAllAppFilterItems() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized List<String> listSysForbidItems() {
        return new ArrayList<>(forbidden);
    }

    @Override
    public synchronized int delAppFilterItem(FilterItem item) {
        FilterItem found = find(item);
        return found != null && items.remove(found) ? 0 : -1;
    }

    @Override
    public synchronized int delAppFilterItemByName(String pkg) {
        int removed = 0;
        for (Iterator<FilterItem> it = items.iterator(); it.hasNext(); ) {
            if (it.next().getPkgName().equals(pkg)) {
                it.remove();
                removed++;
            }
        }
        return removed > 0 ? 0 : -1;
    }

    @Override
    public synchronized int delAppFilterItemByNameAndUid(String pkg, long uid) {
        return delAppFilterItemByName(pkg);
    }

    @Override
    public synchronized int delSysForbidItem(String intface) {
        return forbidden.remove(intface) ? 0 : -1;
    }

    @Override
    public synchronized void delAllItems() {
        items.clear();
        forbidden.clear();
    }

    private FilterItem find(FilterItem item) {
        for (FilterItem f : items) {
            if (f.getOpType() == item.getOpType() && f.getPkgName().equals(item.getPkgName())
                    && String.valueOf(f.getAddr()).equals(String.valueOf(item.getAddr()))) {
                return f;
            }
        }
        return null;
    }
}
