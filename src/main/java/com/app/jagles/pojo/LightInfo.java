package com.app.jagles.pojo;

import java.util.List;

/**
 * JSON model of the device's fill-light settings (the LedPwm section), read from a settings reply
 * and sent back with Method "set". Same envelope as {@link DoubleLightInfo}.
 */
public class LightInfo {
    private String Version;
    private String Method;
    private IPCamClass IPCam;
    private DoubleLightInfo.AuthorizationClass Authorization;

    public void setMethod(String method) {
        Method = method;
    }

    public IPCamClass getIPCam() {
        return IPCam;
    }

    public DoubleLightInfo.AuthorizationClass getAuthorization() {
        return Authorization;
    }

    public static class IPCamClass {
        private LedPwmClass LedPwm;

        public LedPwmClass getLedPwm() {
            return LedPwm;
        }
    }

    public static class LedPwmClass {
        /** standard, auto or intelligent. */
        private String Product;
        private int Project;
        private int NewSwitch;
        private int InfraredLampSwitch;
        private int ChannelCount;
        private List<ChannelInfo> ChannelInfo;

        public String getProduct() {
            return Product;
        }

        public void setProduct(String product) {
            Product = product;
        }

        public int getProject() {
            return Project;
        }

        public int getNewSwitch() {
            return NewSwitch;
        }

        public void setNewSwitch(int newSwitch) {
            NewSwitch = newSwitch;
        }

        public void setInfraredLampSwitch(int infraredLampSwitch) {
            InfraredLampSwitch = infraredLampSwitch;
        }

        public int getChannelCount() {
            return ChannelCount;
        }

        public List<ChannelInfo> getChannelInfo() {
            return ChannelInfo;
        }
    }

    /** One lamp: its type and brightness (0-100). */
    public static class ChannelInfo {
        private int Type;
        private int Num;

        public int getType() {
            return Type;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }
    }
}
