/*
 * Holds three counts as plain ints, with getters and setters that store values unchanged.
 */
package cn.quaviro.netlibrary.http.bean.obtain.kf;

public class ReceptionObtain {

    /**
     * receptionNum : 3087364
     * lineUpNum : 1564196
     * passOnNum : 5924
     */

    private int receptionNum;//待接诊数量
    /**
     * Each count is an int, so it must fit within Integer.MAX_VALUE. Nothing here relates or sums
     * the three.
     */
    private int lineUpNum;//等待中数量
    private int passOnNum;//已接诊数量

    public int getReceptionNum() {
        return receptionNum;
    }

    public void setReceptionNum(int receptionNum) {
        this.receptionNum = receptionNum;
    }

    public int getLineUpNum() {
        return lineUpNum;
    }

    public void setLineUpNum(int lineUpNum) {
        this.lineUpNum = lineUpNum;
    }

    public int getPassOnNum() {
        return passOnNum;
    }

    public void setPassOnNum(int passOnNum) {
        this.passOnNum = passOnNum;
    }
}
