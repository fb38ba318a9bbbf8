package com.xiaomi.mimc;

/** Stand-in for the MIMC SDK's ack of an online message (the stand-in sends no online messages). */
public class MIMCOnlineMessageAck {
}
