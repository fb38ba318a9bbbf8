package cn.quaviro.netlibrary.http.bean.obtain;

import java.util.List;

/** A customer's details. */
public class CustomerInfoObtain {
    private String nickName;
    private String remarkName;
    private String headUrl;
    private String createTime;
    private Integer sex;
    private List<String> labels;

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getSex() {
        return sex;
    }

    public List<String> getLabels() {
        return labels;
    }
}
