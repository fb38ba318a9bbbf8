package com.gt.magicbox.http.obtain;

import java.io.Serializable;

/** Staff location setting: seconds between location reports, 0 when off. */
public class GetStaffLocationObtain implements Serializable {
    private int reportSecond;

    public int getReportSecond() {
        return reportSecond;
    }
}
