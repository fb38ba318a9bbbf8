/*
 * Finds a scale on the local network, keeps a TCP link to it, and pushes label layouts, hot keys
 * and weighed-goods entries one message at a time. Search runs over UDP on a background thread.
 * The chosen IP and port are stored, and a FLAG_SEARCH_END_DATA message makes the handler replace
 * the connector and connect on another new thread. Uploads form a reply-driven chain: the handler
 * sends one entry, the scale's reply reaches newMessageSuccess, and curTabPosition with its
 * counter picks the next message. The listener must be set before any search or upload, because
 * callbacks call it without a null check.
 */
package com.gt.electronic_scale.updateelectronic.electricscale.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gt.baselib.utils.LogUtils;
import com.gt.electronic_scale.updateelectronic.electricscale.AbstractES;
import com.gt.electronic_scale.updateelectronic.electricscale.DaHuaConfig;
import com.gt.electronic_scale.updateelectronic.electricscale.DaHuaTMES;
import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleBean;
import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleDataParam;
import com.gt.electronic_scale.updateelectronic.electricscale.conn.Connector;
import com.gt.electronic_scale.updateelectronic.electricscale.conn.TCPConnectNotify;
import com.gt.electronic_scale.updateelectronic.electricscale.conn.TCPConnector;
import com.gt.electronic_scale.updateelectronic.electricscale.conn.UDPConnector;
import com.gt.electronic_scale.updateelectronic.electricscale.utils.AppUtil;
import com.gt.electronic_scale.updateelectronic.electricscale.utils.PLUUtil;
import com.gt.electronic_scale.updateelectronic.electricscale.utils.SPGlobalUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 电子秤连接
 */

public class ElectricScaleManager implements TCPConnectNotify {
    private static ElectricScaleManager instance;

    private OnBaseElectronicScaleOperationListen onBaseElectronicScaleOperationListen;

    /** 电子秤搜索失败 **/
    private final int FLAG_SEARCH_ERROR = 0;
    /** 电子秤开始搜索 **/
    private final int FLAG_SEARCH_START = 1;
    /** 电子秤搜索结束:有数据 **/
    private final int FLAG_SEARCH_END_DATA = 2;
    /** 电子秤搜索结束:无数据  **/
    private final int FLAG_SEARCH_END_NODATA = 3;
    /** 电子秤连接成功 **/
    private final int FLAG_CONNECT_SUCCESS = 4;

    /** 电子秤重连成功 **/
    private final int FLAG_RECONNECT_SUCCESS = 19;

    /** 电子秤重连失败 **/
    private final int FLAG_RECONNECT_FAILED = 20;

    /** 写入标签信息 **/
    private final int FLAG_UPLOAD_LABEL = 13;
    /** 写入标签信息成功 **/
    private final int FLAG_UPLOAD_LABEL_SUCCESS = 14;
    /** 写入标签信息失败 **/
    private final int FLAG_UPLOAD_LABEL_FAILED = 15;

    /** 上传热键 **/
    private final int FLAG_UPLOAD_KEY = 16;
    /** 上传热键成功 **/
    private final int FLAG_UPLOAD_KEY_SUCCESS = 17;
    /** 上传热键失败 **/
    private final int FLAG_UPLOAD_KEY_FAILED = 18;

    /** 上传称重商品 **/
    private final int FLAG_UPLOAD_WEIGHT = 10;
    /** 上传称重商品成功 **/
    private final int FLAG_UPLOAD_WEIGHT_SUCCESS = 11;
    /** 上传称重商品失败 **/
    private final int FLAG_UPLOAD_WEIGHT_FAILED = 12;

    //电子秤ip
    public String serverIp;
    //端口
    private int serverPort;
    /**
     * Current TCP link: null before the first connect and after closeTcpConn, and replaced on
     * every FLAG_SEARCH_END_DATA.
     */
    private Connector business;

    /**
     * Chooses between the connect and reconnect callbacks. It starts true, and only findElectric
     * and connectTCP change it, always to false.
     */
    boolean isAutoConnect = true;

    /** 标签上传的当前索引 **/
    int labelUploadCount;
    /** 商品上传的当前索引 **/
    int pluUploadCount;
    /** 热键上传的当前索引 **/
    private int hotKeyCount;

    /** 电子秤是否稳定状态 **/
    volatile boolean isConnectStable;

    /**
     * Upload phase read by newMessageSuccess: 0 none, 1 labels, 2 hot keys, 3 weighed goods.
     */
    private int curTabPosition = 0;

    /**
     * Filtered entries of the last transfer; both the hot-key phase and the weighed-goods phase
     * index into it.
     */
    private List<ElectricScaleDataParam> hotKeyModels = new ArrayList<>();

    private boolean isSendHotKey = true;

    public ElectricScaleManager(String ip, int port) {
        this.serverIp = ip;
        this.serverPort = port;
    }

    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that constructs the
     * manager, and upload steps are handled there one at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_UPLOAD_WEIGHT:
                    uploadWeight();
                    break;
                case FLAG_UPLOAD_WEIGHT_FAILED:
                    onBaseElectronicScaleOperationListen.electronicScaleOperationFailed();
                    break;
                case FLAG_SEARCH_START:
                    break;
                case FLAG_SEARCH_ERROR:
                case FLAG_SEARCH_END_NODATA:
                    onBaseElectronicScaleOperationListen.electronicScaleConnectFailed();
                    // 一般搜索不到的时候，就是连接失败无法连接的时候
                    isConnectStable = false;
                    break;
                case FLAG_CONNECT_SUCCESS:
                    break;

                case FLAG_RECONNECT_SUCCESS://重连成功
                    break;

                case FLAG_RECONNECT_FAILED://重连失败
                    break;

                case FLAG_SEARCH_END_DATA:
                    // Stops the old connector so its polling loop ends before the new connector
                    // starts.
                    closeTcpConn();
                    business = new TCPConnector(serverIp, serverPort, ElectricScaleManager.this);
                    // 电子秤连接
                    connectElectricScale(business);

                    break;

                case FLAG_UPLOAD_LABEL://上传标签
                    try {
                        // Sends entry labelUploadCount, then advances it; a missing connector, a
                        // failed write (null) or a past-the-end index makes this a label failure.
                        if (business.send(DaHuaConfig.LABEL_TEXT_LIST[labelUploadCount++]) == null) {
                            handler.sendEmptyMessage(FLAG_UPLOAD_LABEL_FAILED);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(Log.getStackTraceString(e));
                        handler.sendEmptyMessage(FLAG_UPLOAD_LABEL_FAILED);
                    }
                    break;
                case FLAG_UPLOAD_LABEL_FAILED:

                    labelUploadCount = 0;
                    onBaseElectronicScaleOperationListen.electronicScaleOperationFailed();
                    break;
                case FLAG_UPLOAD_LABEL_SUCCESS:
                    labelUploadCount = 0;
                    break;

                case FLAG_UPLOAD_KEY:// 上传热键
                    try {
                        if (isSendHotKey) {
                            // The hot-key message list is rebuilt from hotKeyModels on each step;
                            // an index past its end throws and is reported as a hot-key failure.
                            if (business.send(PLUUtil.getHotKeyMessage(hotKeyModels).get(hotKeyCount++)) == null) {
                                handler.sendEmptyMessage(FLAG_UPLOAD_KEY_FAILED);
                            }
                        } else {
                            //不发送热键时直接进入下一步
                            handler.sendEmptyMessage(FLAG_UPLOAD_KEY_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(Log.getStackTraceString(e));
                        handler.sendEmptyMessage(FLAG_UPLOAD_KEY_FAILED);
                    }
                    break;
                case FLAG_UPLOAD_KEY_SUCCESS:
                    // Switches to phase 3 so the next replies drive the weighed-goods upload.
                    curTabPosition = 3;
                    Log.e("ElectricScale", "上传热键成功    再继续上传秤重商品列表*");
                    handler.sendEmptyMessage(FLAG_UPLOAD_WEIGHT);
                    break;
                case FLAG_UPLOAD_KEY_FAILED:
                    onBaseElectronicScaleOperationListen.electronicScaleOperationFailed();
                    break;

                case FLAG_UPLOAD_WEIGHT_SUCCESS:
                    break;
            }
        }
    };

    /**
     * 检索电子秤(支持UDP)
     * 连接电子秤
     */
    public void findElectricScale(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    findElectric(context);
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                    handler.sendEmptyMessage(FLAG_SEARCH_ERROR);
                }
            }
        }).start();
    }

    private void findElectric(Context context) {
        isAutoConnect = false;
        curTabPosition = 0;
        String routerIp = AppUtil.getRouterIp(context);
        int end = routerIp.lastIndexOf(".");
        String substring = routerIp.substring(0, end);
        AbstractES availableES = new DaHuaTMES(new UDPConnector(substring));
        List<ElectricScaleBean> search = availableES.search();
        List<ElectricScaleBean> searchList = search;
        LogUtils.e("searchList.size()=" + searchList.size());

        //如果没有搜索到电子秤
        if (AppUtil.isEmpty(searchList)) {
            handler.sendEmptyMessage(FLAG_SEARCH_END_NODATA);
            return;
        }
        //大华。
        ElectricScaleBean electricScaleBean = searchList.get(0);
        int lastIndex = electricScaleBean.getIp().lastIndexOf(".");
        String ip = electricScaleBean.getIp();
        //这台电子秤的前三个ip地址
        substring = ip.substring(0, lastIndex);
        if (AppUtil.isEmpty(routerIp) || !routerIp.equals(electricScaleBean.getGateway()) || !routerIp.contains(substring)) {
            //必须写死的
            electricScaleBean.setIpOpt(1);
            //把电子秤信息写回电子秤后重新搜索
            availableES.setElectricInfo(electricScaleBean);
            searchList = availableES.search();
            if (AppUtil.isEmpty(searchList)) {
                handler.sendEmptyMessage(FLAG_SEARCH_END_NODATA);
                return;
            }
            electricScaleBean = searchList.get(0);
        }

        // Every later connectTCP and openTcpConn uses these values.
        this.serverIp = electricScaleBean.getIp();
        this.serverPort = electricScaleBean.getServerPort();

        // 去连接
        connectTCP();
    }

    /**
     * 搜索电子秤(不支持UDP)，按照原来的ip连接
     *
     * @param context
     */
    public void findElectricScaleReconnect(final Context context) {
        curTabPosition = 0;
        SPGlobalUtils.setContext(context);
        // Without a stored IP and a positive port, nothing happens and no callback fires.
        if (!AppUtil.isEmpty(serverIp) && serverPort > 0) {
            connectTCP();
        }
    }

    /**
     * 初始化电子秤标签样式
     */
    public void initElectricScaleLabelSize(Context context) {
        curTabPosition = 1;
        isConnectStable = false;
        // Overwrites the first two entries of the shared static label list, so later label uploads
        // in the process send these layouts.
        DaHuaConfig.LABEL_TEXT_LIST[0] = "!0T00A56300314050000000000000000000000000000000000000000000000001901131914130000003127241925130000000000000000000000000000000000000000000000000000000300260700000007\n";
        DaHuaConfig.LABEL_TEXT_LIST[1] = "!0R00A000000030010031010032920032410000000000000000000000000000000000000000000000000000000000000031610000000000000000000030610000000031910000000000000000000000000000000000000000000000000000000000000\n";

        // Sends entry 0 now, and each reply sends the next. With a two-entry list: send 0, reply,
        // send 1, reply, then the count resets and electronicScaleOperationSuccessful fires.
        // business must already be connected; if it is null, the send throws and a label failure
        // is reported.
        handler.sendEmptyMessage(FLAG_UPLOAD_LABEL);
    }

    /**
     * 传输数据
     *
     * @param datas
     */
    public void electricScaleTransferData(List<ElectricScaleDataParam> datas, boolean isSendHotKey) {

        // Creates a link only when none exists, and connects it on another thread. If the socket
        // is not yet open when the first hot key is handled, send returns null and the step fails.
        openTcpConn();
        Iterator<ElectricScaleDataParam> iterator = datas.iterator();
        hotKeyModels.clear();
        while (iterator.hasNext()) {
            ElectricScaleDataParam next = iterator.next();
            // Entries lacking a name, a PLU or a selling price are dropped. With hot keys off, an
            // empty result ends the chain in uploadWeight without any callback.
            if (AppUtil.isEmpty(next.getName()) || AppUtil.isEmpty(next.getPlu()) || next.getSellingPrice() == null) {
                continue;
            }
            hotKeyModels.add(next);
        }
        Log.i("电子秤数据", "" + hotKeyModels);
        hotKeyCount = 0;
        curTabPosition = 2;
        pluUploadCount = 0;
        handler.sendEmptyMessage(FLAG_UPLOAD_KEY);

        // The handler reads this flag when it handles the posted message, not when the message is
        // posted.
        this.isSendHotKey = isSendHotKey;
    }

    /**
     * 上传称重商品
     */
    private void uploadWeight() {
        // An empty list ends the upload silently, with no listener call.
        if (AppUtil.isEmpty(hotKeyModels)) {
            return;
        }
        try {
            // The index advances before sending, so in phase 3 the reply compares the number of
            // entries already sent with the list size.
            ElectricScaleDataParam electricScaleDataParam = hotKeyModels.get(pluUploadCount++);

            Log.i("电子秤选择当前位置", "" + electricScaleDataParam);

            String name = electricScaleDataParam.getName();

            // Builds the message from the barcode, not from the PLU field checked by the filter.
            String pluMessage = PLUUtil.getPLUMessage(electricScaleDataParam.getBarcode(),
                    electricScaleDataParam.getSellingPrice(),
                    name);

            if (business.send(pluMessage) == null) {
                handler.sendEmptyMessage(FLAG_UPLOAD_WEIGHT_FAILED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(Log.getStackTraceString(e));

            handler.sendEmptyMessage(FLAG_UPLOAD_WEIGHT_FAILED);
        }
    }

    /**
     * 连接电子秤
     */
    public void connectTCP() {
        isAutoConnect = false;
        // Leaves connecting to the handler, so the connector swap happens on the handler's thread.
        handler.sendEmptyMessage(FLAG_SEARCH_END_DATA);
    }

    /**
     * TCPConnector.connect blocks in its polling loop, so this thread lives until the connector is
     * closed.
     */
    private void connectElectricScale(final Connector connector) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connector.connect();
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 关闭tcp链接
     */
    public void closeTcpConn() {
        if (business != null) {
            try {
                business.close();
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        // Cleared even if close throws, so openTcpConn will build a fresh connector.
        business = null;
    }

    /**
     * 打开tcp链接
     */
    public void openTcpConn() {
        if (business == null) {
            business = new TCPConnector(serverIp, serverPort, this);
            // 电子秤连接
            connectElectricScale(business);
        }
    }

    public void setOnBaseElectronicScaleOperationListen(OnBaseElectronicScaleOperationListen listen) {
        this.onBaseElectronicScaleOperationListen = listen;
    }

    @Override
    public void connectSuccess() {
        // Runs on the connector's thread, not the handler's, so this listener call and those in
        // the reply callbacks below arrive off the handler thread.
        isConnectStable = true;

        if (!isAutoConnect) {
            // 连接成功
            onBaseElectronicScaleOperationListen.electronicScaleConnectSuccess();
        } else {
            onBaseElectronicScaleOperationListen.electronicScaleReconnectSuccess();
        }
    }

    @Override
    public void connectFailed() {
        isConnectStable = false;
        if (!isAutoConnect) {
            onBaseElectronicScaleOperationListen.electronicScaleConnectFailed();
        } else {
            onBaseElectronicScaleOperationListen.electronicScaleReconnectFailed();
        }
    }

    @Override
    public void newMessageSuccess(final String message) {
        // Phase 0, set by a search or a reconnect, ignores replies.
        switch (curTabPosition) {
            case 1:
                if (labelUploadCount < DaHuaConfig.LABEL_TEXT_LIST.length) {
                    handler.sendEmptyMessage(FLAG_UPLOAD_LABEL);
                    onBaseElectronicScaleOperationListen.electronicScaleMessageSuccessful();
                } else {
                    labelUploadCount = 0;
                    onBaseElectronicScaleOperationListen.electronicScaleOperationSuccessful(message);
                }
                break;
            case 2:
                // Rebuilds the hot-key messages to count them; once every one is acknowledged, the
                // chain moves on to the weighed-goods phase.
                if (hotKeyCount < PLUUtil.getHotKeyMessage(hotKeyModels).size()) {
                    handler.sendEmptyMessage(FLAG_UPLOAD_KEY);
                } else {
                    handler.sendEmptyMessage(FLAG_UPLOAD_KEY_SUCCESS);
                }
                break;
            case 3:
                // pluUploadCount already counts sent entries. With 3 entries, the replies after
                // sends 1 and 2 trigger the next send, and the reply after send 3 ends with
                // success.
                if (pluUploadCount < hotKeyModels.size()) {
                    handler.sendEmptyMessage(FLAG_UPLOAD_WEIGHT);
                } else {
                    handler.sendEmptyMessage(FLAG_UPLOAD_WEIGHT_SUCCESS);
                    onBaseElectronicScaleOperationListen.electronicScaleOperationSuccessful(message);
                }
                break;
        }
    }

    @Override
    public void newMessageFailed() {
        // Fires in every phase for any reply lacking the end marker and for any read error, and it
        // leaves the upload counters as they are.
        onBaseElectronicScaleOperationListen.electronicScaleOperationFailed();
    }


    /**
     * Callbacks the caller must supply; isAutoConnect decides whether the connect or reconnect
     * variants fire.
     */
    public interface OnBaseElectronicScaleOperationListen {
        void electronicScaleMessageSuccessful();

        void electronicScaleConnectSuccess();

        void electronicScaleReconnectSuccess();

        void electronicScaleConnectFailed();

        void electronicScaleReconnectFailed();

        void electronicScaleOperationSuccessful(String message);

        void electronicScaleOperationFailed();
    }
}
