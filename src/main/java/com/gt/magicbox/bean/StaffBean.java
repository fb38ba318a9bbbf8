package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** Staff of the shop. */
public class StaffBean implements Serializable {
    private List<StaffListBean> staffList;

    public List<StaffListBean> getStaffList() {
        return staffList;
    }

    public static class StaffListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
