/*
 * Reports an organization change under one root id. It lists the affected department ids as Longs
 * and the staff ids as Strings.
 */
package cn.quaviro.dfchatlib.model.msg;

import java.util.List;

public class OrganizationChange {
    private long rootBusId;
    private List<Long> departmentIds;
    private List<String> busStaffIds;

    public long getRootBusId() {
        return rootBusId;
    }

    public void setRootBusId(long rootBusId) {
        this.rootBusId = rootBusId;
    }

    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    /**
     * Both list setters keep the passed reference itself rather than a copy.
     */
    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public List<String> getBusStaffIds() {
        return busStaffIds;
    }

    public void setBusStaffIds(List<String> busStaffIds) {
        this.busStaffIds = busStaffIds;
    }
}
