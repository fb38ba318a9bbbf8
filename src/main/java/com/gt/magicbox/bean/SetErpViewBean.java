/*
 * Groups a business id, an oem code and a shop id with two EditHomeItemBean lists that split items
 * into shown and hidden. There is no constructor beyond the default, so the ids start at zero and
 * both lists stay null until their setters run. The getters hand back the stored list references,
 * so a change made through one alters this bean's list.
 */
package com.gt.magicbox.bean;

import java.util.List;

public class SetErpViewBean
{

    private long busId;
    private int oem;
    private long shopId;
    private List<EditHomeItemBean> noShowList;
    private List<EditHomeItemBean> showList;

    public long getBusId()
    {
        return busId;
    }

    public void setBusId(long busId)
    {
        this.busId = busId;
    }

    public int getOem()
    {
        return oem;
    }

    public void setOem(int oem)
    {
        this.oem = oem;
    }

    public long getShopId()
    {
        return shopId;
    }

    public void setShopId(long shopId)
    {
        this.shopId = shopId;
    }

    public List<EditHomeItemBean> getNoShowList() {
		return noShowList;
	}

	public void setNoShowList(List<EditHomeItemBean> noShowList) {
		this.noShowList = noShowList;
	}

	public List<EditHomeItemBean> getShowList() {
		return showList;
	}

	public void setShowList(List<EditHomeItemBean> showList) {
		this.showList = showList;
	}
}
