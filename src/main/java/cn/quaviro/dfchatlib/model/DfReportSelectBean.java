package cn.quaviro.dfchatlib.model;

/**
 * Reason offered on the report screen; select is 1 while chosen.
 */
public class DfReportSelectBean {
    private int select;

    private final String name;

    public DfReportSelectBean(String name) {
       this.name = name;
    }

    public String getName() {
       return name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
