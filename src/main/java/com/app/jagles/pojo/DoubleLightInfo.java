/*
 * Plain data classes for a message with Version, Method, IPCam and Authorization parts. IPCam
 * nests a ChannelManager, which holds an operation and a channel list, and a ModeSetting, which
 * holds an IR-cut filter mode. Field names keep their leading capitals (Version, IPCam,
 * ChannelManager), so any name-based mapping such as Gson's default needs keys spelled exactly the
 * same way. The outer class is not Serializable; only ChannelManagerClass and
 * OperationPropertyClass are.
 */
package com.app.jagles.pojo;

import java.io.Serializable;
import java.util.List;

public class DoubleLightInfo
{
    private String Version;
    private String Method;
    private IPCamClass IPCam;
    private AuthorizationClass Authorization;

    public String getVersion()
    {
        return Version;
    }

    public void setVersion(String version)
    {
        Version = version;
    }

    public String getMethod()
    {
        return Method;
    }

    public void setMethod(String method)
    {
        Method = method;
    }

    public IPCamClass getIPCam()
    {
        return IPCam;
    }

    public void setIPCam(IPCamClass IPCam)
    {
        this.IPCam = IPCam;
    }

    public AuthorizationClass getAuthorization()
    {
        return Authorization;
    }

    public void setAuthorization(AuthorizationClass authorization)
    {
        Authorization = authorization;
    }

    /**
     * Verify is capitalized while username and password are lowercase. Because the field names
     * serve as the key names, keep each spelling as it is.
     */
    public static class AuthorizationClass
    {
        private String Verify;
        private String username;
        private String password;

        public String getVerify()
        {
            return Verify;
        }

        public void setVerify(String verify)
        {
            Verify = verify;
        }

        public String getUsername()
        {
            return username;
        }

        public void setUsername(String username)
        {
            this.username = username;
        }

        public String getPassword()
        {
            return password;
        }

        public void setPassword(String password)
        {
            this.password = password;
        }
    }

    public static class IPCamClass
    {
        /**
         * Both parts are null until set; nothing here fills defaults.
         */
        private ChannelManagerClass ChannelManager;
        private ModeSettingClass ModeSetting;

        public ChannelManagerClass getChannelManager()
        {
            return ChannelManager;
        }

        public void setChannelManager(ChannelManagerClass ChannelManager)
        {
            this.ChannelManager = ChannelManager;
        }

        public ModeSettingClass getModeSetting()
        {
            return ModeSetting;
        }

        public void setModeSetting(ModeSettingClass modeSetting)
        {
            ModeSetting = modeSetting;
        }

    }

    public static class ChannelManagerClass implements Serializable
    {
        private String Operation;
        /**
         * The channel list is held as one String, not a list, and its format is not parsed or
         * checked here.
         */
        private String ChannelList;

        public String getChannelList()
        {
            return ChannelList;
        }

        public void setChannelList(String channelList)
        {
            this.ChannelList = channelList;
        }

        public String getOperation()
        {
            return Operation;
        }

        public void setOperation(String operation)
        {
            Operation = operation;
        }
    }

    /**
     * Serializable, so Java serialization of a non-null opt list also needs RemoteInfo.optClass
     * elements to be Serializable.
     */
    public static class OperationPropertyClass implements Serializable
    {
        private List<RemoteInfo.optClass> opt;

        public List<RemoteInfo.optClass> getOpt()
        {
            return opt;
        }

        public void setOpt(List<RemoteInfo.optClass> opt)
        {
            this.opt = opt;
        }
    }

    public static class ModeSettingClass
    {
        /**
         * Kept as a free-form String; no allowed values are checked here.
         */
        private String IRCutFilterMode;

        public String getIRCutFilterMode()
        {
            return IRCutFilterMode;
        }

        public void setIRCutFilterMode(String IRCutFilterMode)
        {
            this.IRCutFilterMode = IRCutFilterMode;
        }
    }
}
