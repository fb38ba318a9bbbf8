/*
 * Holds busId and useScene, both passed to the constructor and public afterwards.
 */
package com.gt.magicbox.bean;

public class QueryYhqListBean {

    public long busId;
    public int useScene;

    public QueryYhqListBean(long busId, int useScene) {
        this.busId = busId;
        this.useScene = useScene;
    }
}
