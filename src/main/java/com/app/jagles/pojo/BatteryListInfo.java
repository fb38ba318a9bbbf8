package com.app.jagles.pojo;

import java.util.List;

/** JSON model of a gateway's channel status reply: battery and signal per channel (keys as the device spells them). */
public class BatteryListInfo {
    private IPCamBean IPCam;

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public static class IPCamBean {
        private List<ChannelStatusBean> ChannelStatus;

        public List<ChannelStatusBean> getChannelStatus() {
            return ChannelStatus;
        }

        public static class ChannelStatusBean {
            private int Battery;
            private String BatteryStatus;
            private boolean PowerCablePlugIn;
            private int Signal;

            public int getBattery() {
                return Battery;
            }

            /** ok, low_power or none. */
            public String getBatteryStatus() {
                return BatteryStatus;
            }

            public boolean isPowerCablePlugIn() {
                return PowerCablePlugIn;
            }

            public int getSignal() {
                return Signal;
            }
        }
    }
}
