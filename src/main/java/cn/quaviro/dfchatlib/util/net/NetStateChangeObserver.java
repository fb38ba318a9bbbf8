/*
 * Callbacks for losing connectivity, and for regaining it with a network type.
 */
package cn.quaviro.dfchatlib.util.net;

/**
 * Description: 网络状态改变的观察者的接口类
 */
public interface NetStateChangeObserver {
    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
