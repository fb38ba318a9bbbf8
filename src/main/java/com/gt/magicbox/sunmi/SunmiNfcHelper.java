/*
 * Reads a MIFARE card number through MyApplication.mReadCardOptV2. readCardNo authenticates block
 * 0, reads it, and returns the first four bytes as hex. The key and key type are static fields,
 * and every call overwrites them. An empty string means authentication failed or the read length
 * was rejected.
 */
package com.gt.magicbox.sunmi;

import android.os.RemoteException;

import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.utils.commonutil.LogUtils;

public class SunmiNfcHelper {
    private static byte[] keyData;
    private static int keyType;

    public static String readCardNo(){
        // 设置密钥
        keyData = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        // 设置key类型
        keyType = 0;
        String outData = "";
        // 验证块0的密钥后读取卡号
        if (m1Auth(keyType, 0, keyData)) {
            byte[] dataRead = new byte[128];
            int lenRead = m1ReadBlock(0, dataRead);
            if (lenRead < 0 || lenRead>16) {
                return outData;
            }
            // The hex string has two characters per byte, so 16 bytes give 32 characters; the next
            // line keeps 8 of them, which are the first four bytes.
            outData = ByteUtil.bytes2HexStr(dataRead).substring(0, 2*lenRead);
            outData = outData.substring(0,8);
            LogUtils.e("read outData:"+outData);
        }
        return outData;
    }

    /**
     * 验证密钥
     * @param type 密钥类型
     * @param block 块地址
     * @param keyData 密钥
     */
    private static boolean m1Auth(int type, int block, byte[] keyData){
        boolean authResult = false;
        try {
            LogUtils.e("block:"+block+" keyType:"+type+" keyBytes:"+ ByteUtil.bytes2HexStr(keyData));
            int result = MyApplication.mReadCardOptV2.mifareAuth(type, block, keyData);
            LogUtils.e("m1Auth result:"+result);
            // Only a result of 0 counts as success; a RemoteException leaves the result false.
            authResult = (result == 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return authResult;
    }
    /**
     * 读取块数据
     * @param block 块地址
     * @param data 读取到的数据
     * @return 读取到的数据长度，若出错，返回小于0数值
     */
    private static int m1ReadBlock(int block, byte[] data){
        // Stays at -123 if the remote call throws, which readCardNo rejects as below zero.
        int len = -123;
        try {
            int i = MyApplication.mReadCardOptV2.mifareReadBlock(block, data);
            LogUtils.e("m1ReadBlock result:"+i);
            len = i;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return len;
    }


}
