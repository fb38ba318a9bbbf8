/*
 * Implements the scale operations for one scale model. search sends a one-byte request over the
 * inherited connector and turns each reply buffer into an ElectricScaleBean through fullInit.
 * setElectricInfo sends the bean's getUpdateBytes packet and treats any non-empty reply as
 * success. The three download methods send strings through the separate business connector and
 * return true unless send throws.
 */
package com.gt.electronic_scale.updateelectronic.electricscale;

import com.google.gson.Gson;
import com.gt.baselib.utils.LogUtils;
import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleBean;
import com.gt.electronic_scale.updateelectronic.electricscale.conn.Connector;
import com.gt.electronic_scale.updateelectronic.electricscale.utils.HexUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 大华打印秤操作类
 */
public class DaHuaTMES extends AbstractES {

    private Connector business;

    public DaHuaTMES(Connector connector) {
        super(connector);
    }

    @Override
    public List<ElectricScaleBean> search() {
        // The hex string "57" becomes a single-byte request; every reply the connector collects is
        // treated as one scale.
        byte[] message = HexUtil.hexStringToByteArray("57");
        List<byte[]> searchList = null;
        try {
            searchList = this.connector.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when send throws, because searchList keeps its null start value; callers then
        // get an immutable empty list rather than null.
        if (searchList == null) {
            LogUtils.e("searchList为空");
            return Collections.emptyList();
        }
        List<ElectricScaleBean> list = new ArrayList<>(searchList.size());
        Iterator<byte[]> iterator = searchList.iterator();
        LogUtils.e("list.size=" + list.size());
        // Each reply must hold at least 45 bytes for fullInit's fixed offsets, or arraycopy
        // throws.
        while (iterator.hasNext()) {
            byte[] data = iterator.next();
            ElectricScaleBean bean = new ElectricScaleBean();
            bean.fullInit(data);
            list.add(bean);
        }
        LogUtils.e("searchList=" + new Gson().toJson(list));
        return list;
    }

    /**
     * Success means the connector returned at least one reply to the update packet; if send
     * throws, the empty list set up first makes the result false.
     */
    @Override
    public boolean setElectricInfo(ElectricScaleBean eb) {
        List<byte[]> set_back = new ArrayList<>();
        try {
            set_back = this.connector.send(eb.getUpdateBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (set_back.size() > 0) {
            System.out.println("List size > 0");
        }
        return set_back.size() > 0;
    }

    /**
     * Returns true as soon as send returns without throwing; no reply content is checked.
     */
    @Override
    public boolean downloadCommodity(String message) {
        try {
            business.send(message);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean downloadLabel(LABEL label) {
        // The label data comes from AbstractES's labels array, indexed by label size.
        final String message = getDataByLabel(label);
        try {
            business.send(message);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean downloadPluKey(String message) {
        try {
            business.send(message);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fixed list: Ethernet and serial port.
     */
    @Override
    public List<String> connectTypes() {
        return Arrays.asList("以太网", "串口");
    }
}
