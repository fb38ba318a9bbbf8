/*
 * Drives a board over an OutputStream using int frames. Byte 3 of each frame carries a rolling
 * counter and byte 7 a command code. The reply is found by polling a Const_Uart_Attib buffer for a
 * frame with that counter and code. The public operations (card switching and reset, APDU
 * exchange, MSR, Tamp status, key transfer, des3 requests) build frames from templates or BoardCmd
 * arrays and send them through the synchronized send-and-wait helpers. Timeouts use the seconds
 * field of one shared Time object.
 */
package github.com;

import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import com.quck.const_attib.BoardCmd;
import com.quck.const_attib.Const_Uart_Attib;

import java.io.IOException;
import java.io.OutputStream;

import test.com.debug;

public class CardServer {
	static final String TAG = "cardserver";

	static {
		// A load failure is only logged, and any later native call then throws
		// UnsatisfiedLinkError.
		try {
			Log.i(TAG, "Trying to load quck.so");
			System.loadLibrary("quck-jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "WARNING: Could not load quck.so");
		}
	}

	public native String stringFromJNI();

	public native String checkoutFromJNI();

	public native int intFromJNI();

	public native byte EMV_Export_Init(EMVScan EMV_Scan, byte[] filename);

	Const_Uart_Attib mConst_Uart_Attib;
	OutputStream mOutputStream;
	Time time = new Time();
	/**
	 * Only the low byte of this counter is sent. It starts at 16 and increments on every
	 * send-and-wait exchange.
	 */
	int Frame_Count = 16;
	/**
	 * MSR_Wait_Swape and MSR_CheckIsSwaped look for code 82 frames carrying this counter.
	 */
	int Msr_Count = 16;
	private final int TIME1_OVER_SECOND = 5;
	private final int TIME2_OVER_SECOND = 2;
	/**
	 * Two start seconds are kept because WaitCardInsert, timed with TimeIsOver2, calls helpers
	 * that restart TimeIsOver.
	 */
	int TimeSecond;
	int TimeSecond2;

	public CardServer() {
	}

	public CardServer(Const_Uart_Attib mConst_Uart_Attib,
					  OutputStream mOutputStream) {
		this.mOutputStream = mOutputStream;
		this.mConst_Uart_Attib = mConst_Uart_Attib;
	}

	/**
	 * Sends CloseMsr without waiting for a reply and returns the fixed text test. Neither
	 * parameter is read.
	 */
	public String CardControlInit(int[] state, int arry_max) {
		sendCmdOnly(BoardCmd.CloseMsr);
		String ss = "test";
		StringBuilder S2 = new StringBuilder(ss);
		debug.d(TAG, "CardControlInit = " + S2.toString());
		return S2.toString();
	}

	/**
	 * Logs each reply value of the fixed frame as a character.
	 */
	public void CardControltest() {
		mConst_Uart_Attib.Clear_Buffer_Real();
		sendCmdOnly(BoardCmd.CloseMsr);
		int[] cmd = new int[]{104, 104, 104, 0x00, 2, 0, 104, 88, 4, 254,
				17, 22};

		sleep(100);
		int[] cardState = sendCmd_RecDataFild_With_Count(cmd);
		debug.e("cardState.length:" + cardState.length + "  ");
		int num = cardState.length;
		StringBuilder S = new StringBuilder();
		StringBuilder S2 = new StringBuilder();
		for (int i = 0; i < num; i++) {
			S2.append(String.format("%c", (char) cardState[i]));
		}
		debug.d(TAG, "CardControltest = " + S2.toString());
	}

	/**
	 * Succeeds only when the first reply value is 51, so a timeout, which returns three zeros,
	 * gives false.
	 */
	public boolean CardChaneSwitch(boolean yes) {
		boolean ret = false;

		int[] cardState = new int[]{};
		if (yes) {
			cardState = sendCmd_RecDataFild_With_Count(BoardCmd.Switch2BigCard);
		} else {
			cardState = sendCmd_RecDataFild_With_Count(BoardCmd.Switch2LittleCard);
		}

		if (cardState.length > 0 && cardState[0] == 51)
			ret = true;
		else
			ret = false;
		return ret;
	}

	/**
	 * Uses the variant that also gives up when the receive side reports busy.
	 */
	public int[] SecureGetStatus() {
		int[] cardState = new int[]{};
		cardState = sendCmd_RecDataFild_With_Count_Special(BoardCmd.TampState);
		return cardState;
	}

	public int[] SecureResetStatus() {
		int[] cardState = new int[]{};
		cardState = sendCmd_RecDataFild_With_Count(BoardCmd.TampReset);
		return cardState;
	}

	/**
	 * Msr_Count is captured before sending because the send consumes Frame_Count. Success means
	 * the first reply value equals the command's value at index 8.
	 */
	public boolean MSR_Open() {
		Msr_Count = Frame_Count & 0xff;
		int[] cardState = sendCmd_RecDataFild_With_Count(BoardCmd.OpenMsrGetAllMsrData);
		if (cardState.length > 0 && cardState[0] == BoardCmd.OpenMsrGetAllMsrData[8])
			return true;
		else
			return false;
	}

	public int[] MSR_Wait_Swape() {
		int[] data = new int[]{};
		data = MSR_RecCmdData(Msr_Count);
		return data;
	}

	/**
	 * Searches once without waiting and returns an empty array if no frame is found.
	 */
	public int[] MSR_CheckIsSwaped() {
		int[] data = new int[]{};
		int check = mConst_Uart_Attib.Search_Protocol_Frame((Msr_Count),
				82);
		if (check > 0) {
			data = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();
			if (data.length < 1)
				debug.d(TAG, "msr proc err ");
		}
		return data;

	}

	public boolean MSR_Close() {
		int[] data = new int[]{};
		data = sendCmd_RecDataFild_With_Count(BoardCmd.CloseMsr);
		return true;
	}

	/**
	 * Polls CardIsInsert every 5 ms, plus each exchange's own wait, until it succeeds or more than
	 * 10 seconds pass.
	 */
	public boolean WaitCardInsert() {
		boolean ret = false;
		Time_Check_Start2();
		do {
			if (CardIsInsert()) {
				ret = true;
				break;
			}
			sleep(5);
		} while (!TimeIsOver2(10));
		if (!ret)
			debug.e("quck", "time is over -wait card");
		return ret;
	}

	/**
	 * Needs a first value of 0x02 and at least one more value, then strips that first value.
	 * Example: {2, 0x3b, 0x60} returns {0x3b, 0x60}.
	 */
	public int[] CardReset() {
		int[] cardState = sendCmd_RecDataFild_With_Count(BoardCmd.CardRest);
		if (cardState.length > 0 && cardState[0] == 0x02)
			if (cardState.length != 1) {
				int[] t = new int[cardState.length - 1];
				System.arraycopy(cardState, 1, t, 0, t.length);
				return t;
			}
		debug.e(TAG, "card reset fail");
		return new int[]{};
	}

	/**
	 * 执行 apduCmd , 返回完非损的查询结果
	 *
	 * @param apduCmd 单纯的APDU指令命令字
	 */
	public int[] CardApduExchangeSub(int[] apduCmd) {
		int[] template = new int[]{104, 104, 104, 0x00, 0x05, 0, 104, 0x55, 0, 132,
				00, 00, 8, 181, 0x16};

		int[] cardState;

		template[5] = 0;
		template[6] = 104;
		template[7] = 0x55;
		template[9] = 132;
		template[12] = 8;
		template[13] = 181;
		template[14] = 0x16;

		// The frame is the APDU plus ten values. Example: a 5-value APDU gives 15 values, with 5
		// and 0 at indexes 4 and 5, the APDU at 8 to 12, 0xb5 at 13 and 0x16 at 14.
		int[] Wdata = new int[template.length + apduCmd.length - 5];
		System.arraycopy(template, 0, Wdata, 0, 8);
		// The 16-bit length is written low byte first into bytes 4 and 5.
		Wdata[4] = apduCmd.length & 0xff;
		Wdata[5] = (apduCmd.length >> 8) & 0xff;

		System.arraycopy(apduCmd, 0, Wdata, 8, apduCmd.length);

		Wdata[Wdata.length - 1] = 0x16;
		Wdata[Wdata.length - 2] = 0xb5;

		cardState = sendCmd_RecDataFild_With_Count(Wdata);
		return cardState;
	}

	public boolean CardIsInsert() {
		boolean ret = CardChaneSwitch(false);
		return ret;
	}

	int apdu_count = 0;

	/**
	 * 执行 apduCmd , 返回完非损的查询结果
	 *
	 * @param apduCmd 单纯的APDU指令命令字
	 */
	public int[] CardApduExchange2(int[] apduCmd) {
		int[] rec;
		apdu_count++;
		debug.ii(TAG, "send:{" + intArray2StringHex(apduCmd) + "}");
		rec = CardApduExchangeSub(apduCmd);
		debug.ee(TAG, "rec:{" + intArray2StringHex(rec) + "}");
		sleep(500);
		return rec;
	}

	/**
	 * Example: {0x90, 0x00} gives ,90,00.
	 */
	private StringBuilder intArray2StringHex(int... rez) {
		StringBuilder sb = new StringBuilder();
		for (int a : rez) {
			sb.append(String.format(",%02x", a));
		}
		return sb;
	}

	/**
	 * The address is KeyIndex*32. The call is refused when the address is above 4096, when
	 * KeyIndex is 0 or when len exceeds 32. Example: KeyIndex 3 with a 16-value key gives a
	 * payload of 0x60, 0, 16, 0 followed by the key.
	 */
	public boolean key_download(int KeyIndex, int[] pData, int len) {
		int addr = KeyIndex * 32;
		if ((addr > (4 * 1024)) || (len > 32) || addr == 0) {
			debug.e("key_download :"
					+ "if(addr>(4*1024)  || (key_len > 24))" + len + ","
					+ pData.length);
			return false;
		}
		int[] template = new int[]{104, 104, 104, 0x00, 0x05, 0, 104, 0x57, 0, 132,
				00, 00, 8, 181, 0x16};

		template[5] = 0;
		template[6] = 104;
		template[7] = 0x57;
		template[9] = 132;
		template[12] = 8;
		template[13] = 181;
		template[14] = 0x16;

		int[] Wdata = new int[len + 4];

		Wdata[0] = addr & 0xff;
		Wdata[1] = (addr >> 8) & 0xff;
		Wdata[2] = len & 0xff;
		Wdata[3] = 0;
		System.arraycopy(pData, 0, Wdata, 4, len);

		int[] data = new int[Wdata.length + template.length - 5];
		System.arraycopy(template, 0, data, 0, 8);
		// Only the low length byte is set. Byte 5 keeps the template's 0.
		data[4] = Wdata.length & 0xff;

		System.arraycopy(Wdata, 0, data, 8, Wdata.length);

		data[data.length - 1] = 0x16;
		data[data.length - 2] = 0xb5;

		int[] cardState = sendCmd_RecDataFild_With_Count(data);
		// A timeout also returns three zeros and so counts as failure.
		if (cardState.length == 3 && cardState[0] == 0x00) {
			debug.d("  key_download fail:" + cardState.length);
			return false;
		}
		{
			return true;
		}
	}

	/**
	 * The payload is the address, len as two bytes and len zeros, and pData is not read. The range
	 * check only logs, so the frame is sent anyway.
	 */
	public int[] key_upload(int KeyIndex, int[] pData, int len) {
		int addr = KeyIndex * 32;
		if ((addr > (4 * 1024)) || (len > 32)) {
			debug.e(
					"key_download:"
							+ "if(addr>(4*1024)  || (key_len > 24))"
			);
		}
		int[] template = new int[]{104, 104, 104, 0x00, 0x05, 0, 104, 0x56, 0, 132, 00, 00, 8, 181, 0x16};
		int[] Wdata = new int[len + 4];

		for (int i = 0; i < Wdata.length; i++)
			Wdata[i] = 0x00;

		Wdata[0] = addr & 0xff;
		Wdata[1] = (addr >> 8) & 0xff;
		Wdata[2] = len & 0xff;
		Wdata[3] = (len & 0xFF00) >> 8;

		{
			int[] data = new int[Wdata.length + template.length - 5];
			template[4] = Wdata.length & 0xff;
			template[5] = (0xFF00 & Wdata.length) >> 8;

			System.arraycopy(template, 0, data, 0, 8);
			System.arraycopy(Wdata, 0, data, 8, Wdata.length);

			data[data.length - 1] = 0x16;
			data[data.length - 2] = 0xb5;
			int[] cardState;
			cardState = sendCmd_RecDataFild_With_Count(data);
			return cardState;

		}
	}

	/**
	 * Same as key_upload, but with 24-value slots and a payload of only the four address and
	 * length values.
	 */
	public int[] key_upload_sub(int KeyIndex, int[] pData, int len) {
		int addr = KeyIndex * 24;
		if ((addr > (4 * 1024)) || (len > 24)) {
			debug.e("key_upload_sub "
					+ "(addr>(4*1024)  || (key_len > 24))" + len);
		}
		int[] template = new int[]{104, 104, 104, 0x00, 0x05, 0, 104, 0x56, 0, 132,
				00, 00, 8, 181, 0x16};
		int[] Wdata = new int[4];

		for (int i = 0; i < Wdata.length; i++)
			Wdata[i] = 0x00;

		Wdata[0] = addr & 0xff;
		Wdata[1] = (addr >> 8) & 0xff;
		Wdata[2] = len & 0xff;
		Wdata[3] = (len & 0xFF00) >> 8;

		{
			int[] data = new int[Wdata.length + template.length - 5];
			template[4] = Wdata.length & 0xff;
			template[5] = (0xFF00 & Wdata.length) >> 8;

			System.arraycopy(template, 0, data, 0, 8);
			System.arraycopy(Wdata, 0, data, 8, Wdata.length);

			data[data.length - 1] = 0x16;
			data[data.length - 2] = 0xb5;
			int[] cardState;
			cardState = sendCmd_RecDataFild_With_Count(data);
			return cardState;

		}
	}

	public int[] send_apdu_and_rec_apdu(int[] pData) {
		int[] cardState;
		cardState = sendCmd_RecDataFild_With_Count(Package_Send_Data(pData, BoardCmd.CardApdu2[7]));
		if (cardState.length != 0)
			return cardState;
		return new int[]{};
	}

	/**
	 * Also returns early when the receive side reports busy.
	 */
	private synchronized int[] sendCmd_RecDataFild_With_Count_Special(
			int... datastrs) {
		int[] cardState = new int[]{};
		cardState = new int[3];
		Time_Check_Start();
		StringBuilder S = new StringBuilder();
		try {
			datastrs[3] = Frame_Count & 0xff;
			mConst_Uart_Attib.Current_Open_Count = Frame_Count & 0xff;
			Frame_Count = Frame_Count + 1;
			for (int i = 0; i < datastrs.length; i++) {
				mOutputStream.write(datastrs[i]);
				S.append(" " + Integer.toHexString(datastrs[i]));
			}
			debug.i(TAG, "tamp send = " + S.toString());
			while (mConst_Uart_Attib.Search_Protocol_Frame(
					(mConst_Uart_Attib.Current_Open_Count & 0xff),
					datastrs[7]) <= 0) {
				if (TimeIsOver(5) || mConst_Uart_Attib.isBusy()) {
					return cardState;
				}
				sleep(50);
			}
			cardState = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();
			debug.i(TAG, "tamp  get frame ");
			mConst_Uart_Attib.Clear_Buffer();
			return cardState;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cardState;
	}

	/**
	 * Writes byte 3 into the caller's array, which changes that array in place. It then polls
	 * every 50 ms for a reply matching the counter and the code at index 7. Returns three zeros
	 * after more than 5 seconds or on IOException. Synchronized so counter use and reply matching
	 * do not overlap.
	 */
	private synchronized int[] sendCmd_RecDataFild_With_Count(int... datastrs) {
		int[] cardState = new int[]{};
		cardState = new int[3];
		Time_Check_Start();
		StringBuilder S = new StringBuilder();
		try {
			datastrs[3] = Frame_Count & 0xff;
			mConst_Uart_Attib.Current_Open_Count = Frame_Count & 0xff;
			Frame_Count = Frame_Count + 1;
			for (int i = 0; i < datastrs.length; i++) {
				mOutputStream.write(datastrs[i]);
				S.append(" " + Integer.toHexString(datastrs[i]));
			}
			debug.e(TAG, "command send = " + S.toString());
			while (mConst_Uart_Attib
					.Search_Protocol_Frame((mConst_Uart_Attib.Current_Open_Count & 0xff),
							datastrs[7]) <= 0) {
				if (TimeIsOver(5)) {
					debug.e(TAG, "798 over time ");
					mConst_Uart_Attib.debug_class();
					return cardState;
				}
				sleep(50);
			}
			cardState = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();
			debug.d(TAG, "command  =  get frame " + cardState.length);
			mConst_Uart_Attib.Clear_Buffer();
			return cardState;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cardState;
	}

	/**
	 * Polls every 31 ms and returns an empty array after more than 15 seconds.
	 */
	private synchronized int[] MSR_RecCmdData(int recframeCount) {
		int[] cardState = new int[]{};

		Time_Check_Start();
		while (mConst_Uart_Attib.Search_Protocol_Frame((recframeCount),
				82) <= 0) {
			if (TimeIsOver(15)) {
				debug.e(TAG, "command  = TimeIsOver(30");
				return cardState;
			}
			sleep(31);
		}
		cardState = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();
		if (cardState.length < 1)
			debug.d(TAG, "msr proc err ");
		return cardState;
	}

	/**
	 * Sets no counter and waits for nothing, and always returns three zeros.
	 */
	private int[] sendCmdOnly(int... datastrs) {
		int[] cardState = new int[3];
		try {
			for (int i = 0; i < datastrs.length; i++) {
				mOutputStream.write(datastrs[i]);
			}
			return cardState;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cardState;
	}

	void Time_Check_Start() {
		time.setToNow();
		TimeSecond = time.second;
	}

	/**
	 * Adds 60 when the seconds field has wrapped. Example: a start of 58 and a current value of 3
	 * give 5, which is not over for 5 because the test is strictly greater. Waits of a minute or
	 * more wrap around.
	 */
	boolean TimeIsOver(int second) {

		time.setToNow();
		int elapsed = time.second;
		if (elapsed < TimeSecond)
			elapsed += 60;
		elapsed -= TimeSecond;
		if (elapsed > second)
			return true;

		return false;
	}

	void Time_Check_Start2() {
		time.setToNow();
		TimeSecond2 = time.second;
	}

	boolean TimeIsOver2(int second) {

		time.setToNow();
		int elapsed = time.second;
		if (elapsed < TimeSecond2)
			elapsed += 60;
		elapsed -= TimeSecond2;
		if (elapsed > second)
			return true;

		return false;
	}

	private void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Falls back to a fixed value when the serial is empty or reads unknown in any letter case.
	 */
	public String SecureGet_SN() {
		String s = Build.SERIAL;

		if (s.isEmpty() || s.equalsIgnoreCase("unknown")) {
			debug.e("tesqt", "SecureGet_SN isEmpty()");
			s = "hdx5567891234560";
		}
		return s;
	}

	/**
	 * Keeping the low seven bits and setting bit 7 adds 256 to a negative byte. Example: -1 gives
	 * 255.
	 */
	int Trim(byte value) {
		int value2 = value;
		return (value2 < 0) ? (((value2) & 0x7F) | 0X80) : (value2);
	}

	public byte[] intArray2byteArray(int... in) {
		byte[] out = new byte[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = (byte) (in[i] & 0xff);
		}
		return out;
	}

	public int[] byteArray2intArray(byte... in) {
		int[] out = new int[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = Trim(in[i]);
		}
		return out;
	}

	/**
	 * Byte 3 is filled in when the frame is sent.
	 */
	public int[] Package_Send_Data(int[] bytein, int cmd) {
		int[] template = new int[]{104, 104, 104, 0x00, 0x05, 0, 104, 0x55, 0, 132,
				00, 00, 8, 181, 0x16};

		{

			int[] data = new int[bytein.length + template.length - 5];
			System.arraycopy(template, 0, data, 0, 8);
			System.arraycopy(bytein, 0, data, 8, bytein.length);
			data[4] = bytein.length & 0xff;
			data[5] = (bytein.length >> 8) & 0xff;
			data[7] = cmd & 0xff;
			data[data.length - 1] = 0x16;
			data[data.length - 2] = 0xb5;
			return data;
		}

	}

	/**
	 * The payload is 1, the xorpin length, type and xorpin. When pinlen is 0, prnit must be
	 * exactly 8 bytes; it is appended and the code is 0x60, otherwise the result is empty. Any
	 * other pinlen sends code 0x59 without prnit. Example: an 8-byte xorpin with prnit gives a
	 * 19-value payload.
	 */
	public byte[] key_decrypt_des3(int type, int pinlen, byte[] prnit,
								   byte[] xorpin) {
		int allLen = 3 + xorpin.length;
		if (pinlen == 0) {
			if (prnit == null)
				return new byte[]{};
			if (prnit.length != 0 && prnit.length == 8) {
				int[] all = new int[allLen + prnit.length];

				all[0] = 1;
				all[1] = xorpin.length;
				all[2] = type;
				System.arraycopy(byteArray2intArray(xorpin), 0, all, 3,
						xorpin.length);
				System.arraycopy(byteArray2intArray(prnit), 0, all,
						xorpin.length + 3, prnit.length);

				all = Package_Send_Data(all, 0x60);
				int cardState[] = sendCmd_RecDataFild_With_Count(all);
				return intArray2byteArray(cardState);
			}

			return new byte[]{};

		} else {
			int[] all = new int[allLen];

			all[0] = 1;
			all[1] = xorpin.length;
			all[2] = type;
			System.arraycopy(byteArray2intArray(xorpin), 0, all, 3,
					xorpin.length);
			all = Package_Send_Data(all, 0x59);
			int cardState[] = sendCmd_RecDataFild_With_Count(all);
			return intArray2byteArray(cardState);
		}
	}

	/**
	 * Same as key_decrypt_des3, except the first payload value is 0.
	 */
	public byte[] key_encrypt_des3(int type, int pinlen, byte[] prnit,
								   byte[] xorpin) {
		int allLen = 3 + xorpin.length;
		if (pinlen == 0) {
			if (prnit == null)
				return new byte[]{};
			if (prnit.length != 0 && prnit.length == 8) {
				int[] all = new int[allLen + prnit.length];

				all[0] = 0;
				all[1] = xorpin.length;
				all[2] = type;
				System.arraycopy(byteArray2intArray(xorpin), 0, all, 3,
						xorpin.length);
				System.arraycopy(byteArray2intArray(prnit), 0, all,
						xorpin.length + 3, prnit.length);

				all = Package_Send_Data(all, 0x60);
				int cardState[] = sendCmd_RecDataFild_With_Count(all);
				return intArray2byteArray(cardState);
			}

			return new byte[]{};

		} else {
			int[] all = new int[allLen];

			all[0] = 0;
			all[1] = xorpin.length;
			all[2] = type;
			System.arraycopy(byteArray2intArray(xorpin), 0, all, 3,
					xorpin.length);
			all = Package_Send_Data(all, 0x59);
			int cardState[] = sendCmd_RecDataFild_With_Count(all);
			return intArray2byteArray(cardState);
		}
	}
}
