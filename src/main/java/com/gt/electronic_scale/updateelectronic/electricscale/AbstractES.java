package com.gt.electronic_scale.updateelectronic.electricscale;

import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleBean;
import com.gt.electronic_scale.updateelectronic.electricscale.conn.Connector;

import java.util.List;

/**
 * 电子秤抽象操作类
 */
public abstract class AbstractES {
    /**
     * Label sizes a scale can take. Each constant maps to one slot of labels, in declaration
     * order.
     */
    enum LABEL {
        LABEL_40x30,//40x30标签
        LABEL_56x40,//56x40标签
        LABEL_60x40,//60x40标签
        LABEL_80x60//80x60标签
    }

    /**
     * Connection used by subclasses for search and setup.
     */
    Connector connector;

    public AbstractES(Connector connector) {
        this.connector = connector;
    }

    /**
     * Holds one entry per LABEL constant, in enum order. Index 0 also serves any unmatched label.
     */
    private String[] labels = {"", "", "", ""};

    /**
     * Returns the stored header data for a label size. A null label throws NullPointerException at
     * the switch.
     */
    String getDataByLabel(AbstractES.LABEL label) {
        switch (label) {
            case LABEL_40x30:
                return labels[0];
            case LABEL_56x40:
                return labels[1];
            case LABEL_60x40:
                return labels[2];
            case LABEL_80x60:
                return labels[3];
            default:
                return labels[0];
        }
    }

    /**
     * 搜索电子秤
     *
     * @return List of ElectricScaleBean 可能为空
     */
    public abstract List<ElectricScaleBean> search();

    /**
     * 设置电子秤信息
     *
     * @param eb 电子秤信息
     */
    public abstract boolean setElectricInfo(ElectricScaleBean eb);

    /**
     * 下载商品信息
     *
     * @param message 下载商品信息的内容
     * @return true成功，false失败
     */
    public abstract boolean downloadCommodity(String message);

    /**
     * 下载标签头信息
     *
     * @param label 标签类型
     * @return true成功，false失败
     */
    public abstract boolean downloadLabel(LABEL label);

    /**
     * 下载PLU键信息
     *
     * @param message PLU键信息
     * @return true成功，false失败
     */
    public abstract boolean downloadPluKey(String message);

    /**
     * 支持的连接方式
     *
     * @return List of string 连接方式名称
     */
    public abstract List<String> connectTypes();
}
