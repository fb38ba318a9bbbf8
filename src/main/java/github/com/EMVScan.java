/*
 * Byte-returning callbacks that CardServer passes to its native EMV_Export_Init.
 */
package github.com;

public interface  EMVScan
{
	public byte EMV_CallBack_OnlinePIN(byte[] PIN,byte[] Key,int times);
	public byte EMV_CallBack_OfflinePIN(byte[] cmdStrType,long Type);
	public byte EMV_CallBack_OnlineProc(byte[] AppPreferdName,int[] AppUsrLabel);
	public byte EMV_get_para(byte[] emv_para);
}
