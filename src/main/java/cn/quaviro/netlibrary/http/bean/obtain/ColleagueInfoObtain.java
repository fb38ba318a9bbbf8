package cn.quaviro.netlibrary.http.bean.obtain;

import cn.quaviro.netlibrary.http.bean.contact.ColleagueBran;
import java.util.List;

/** A colleague's details. */
public class ColleagueInfoObtain {
    private long busId;
    private String nickName;
    private String remarkName;
    private String headUrl;
    private boolean defaultHeader;
    private String phone;
    private Integer sex;
    private String jobNumber;
    private int status;
    private List<ColleagueBran> branList;

    public long getBusId() {
        return busId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean getDefaultHeader() {
        return defaultHeader;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSex() {
        return sex;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public int getStatus() {
        return status;
    }

    public List<ColleagueBran> getBranList() {
        return branList;
    }
}
