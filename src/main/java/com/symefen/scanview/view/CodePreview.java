/*
 * Builds byte frames for an attached board, writes them to mOutputStream, and reads the replies
 * through a frame parser held in mConst_Uart_Attib. Every frame is 0x68 0x68 0x68, a sequence
 * byte, a two-byte little-endian data length, 0x68, a command byte, the data, then 0xB5 0x16. The
 * synchronized send helpers stamp the next Frame_Count value into the sequence byte. They then
 * poll the parser for a reply with that sequence and command byte, and return its data field.
 * mOutputStream and mConst_Uart_Attib must be set before any command method runs, and MSR_Open
 * must come before the swipe reads, which reuse its sequence.
 */
package com.symefen.scanview.view;

import android.content.Context;
import android.os.Build;
import android.text.format.Time;
import android.util.AttributeSet;

import com.quck.const_attib.BoardCmd;
import com.quck.const_attib.Const_Uart_Attib;

import github.com.CardServer;
import github.com.EMVCodeScan;

import java.io.IOException;
import java.io.OutputStream;

import test.com.debug;

public class CodePreview extends Preview {

    public String TAG = "CodePreview";
    public String TAG2 = "hdxyh";
    /**
     * Every frame is written here one entry at a time; OutputStream.write(int) keeps only the low
     * 8 bits of each entry.
     */
    OutputStream mOutputStream;

    CardServer cardServer;
    EMVCodeScan emvCodeScan;

    private final int TIME1_OVER_SECOND = 5;
    private final int TIME2_OVER_SECOND = 2;
    /**
     * One Time object shared by both timers; each check reads only its second field.
     */
    Time time;
    Const_Uart_Attib mConst_Uart_Attib;

    /**
     * Next sequence number, starting at 0x10 and increased once per stamped send. Only the low 8
     * bits go on the wire, so after 0xFF the next frame carries 0x00.
     */
    int Frame_Count = 0x10;
    /**
     * Sequence stamped on the last MSR open command; the swipe reads match incoming frames against
     * it.
     */
    int Msr_Count = 0x10;
    int apdu_count = 0;

    /**
     * Registers this view with the EMVCodeScan it creates, so that object can call back into it.
     */
    public CodePreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        cardServer=new CardServer();
        emvCodeScan=new EMVCodeScan();
        time = new Time();

        emvCodeScan.setCodePreview(this);
    }

    /**
     * Packs both ints big-endian into 8 bytes and passes them to CardServer. For example, first=1
     * and second=2 give 00 00 00 01 00 00 00 02.
     */
    public boolean initPara(int first, int second) {
        byte[] firstBytes=intToByteArray(first);
        byte[] secondBytes=intToByteArray(second);
        // 8 bytes, with the bytes of first leading.
        byte[] initData=addBytes(firstBytes,secondBytes);
        debug.d(" quck .initPara();"+"  paramInt1:"+first+";  paramInt2:"+second);

        if(isPrivete()){
            cardServer.EMV_Export_Init(emvCodeScan,initData);
            return  true;
        }
        return  false;

    }

    /**
     * Returns true whenever stringFromJNI returns normally, so initPara's false branch only
     * matters if that changes.
     */
    private boolean isPrivete() {
        cardServer.stringFromJNI();
        return  true;
    }

    /**
     * Concatenates two arrays; neither may be null.
     */
    public byte[] addBytes(byte[] data1, byte[] data2) {
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    @Override
    public void startScanning() {
        super.startScanning();
        debug.d(" quck .startScanning();");
    }

    /**
     * Sends CloseMsr without waiting for a reply and returns "test" as long as the write path does
     * not throw.
     */
    public String CardControlInit(int[] log_Control, int com_num) {
        String out_data = "";

        sendCmdOnly(BoardCmd.CloseMsr);
        out_data = "test";
        debug.d(TAG, "CardControlInit = " + out_data);
        return out_data;
    }

    /**
     * Only a width of 190 is passed through; any other width falls back to 640x480 whatever j is.
     */
    public void CardControltest(int i, int j) {

        if (i == 190) {
            super.setPreviewSize(i, j);
        } else {
            super.setPreviewSize(640, 480);
        }
    }

    /**
     * Sends one of two switch commands and waits up to about 5 seconds for the reply.
     */
    public boolean CardChaneSwitch(boolean b) {
        int[] out = new int[0];
        if (b) {
            out = sendCmd_RecDataFild_With_Count(BoardCmd.Switch2BigCard);
        } else {
            out = sendCmd_RecDataFild_With_Count(BoardCmd.Switch2LittleCard);
        }
        // Success needs a reply whose first data byte is 0x33. A timeout yields {0,0,0}, which
        // fails here.
        if (out.length > 0 && out[0] == 0x33) {
            return true;
        }
        return false;
    }

    /**
     * Uses the variant that also gives up when the parser reports busy.
     */
    public int[] SecureGetStatus() {
        int[] out = new int[0];
        out = sendCmd_RecDataFild_With_Count_Special(BoardCmd.TampState);
        return out;
    }

    public int[] SecureResetStatus() {
        int[] out = new int[0];
        out = sendCmd_RecDataFild_With_Count(BoardCmd.TampReset);
        return out;
    }

    /**
     * Msr_Count is copied before sending because the send stamps the current Frame_Count and then
     * increments it.
     */
    public boolean MSR_Open() {
        int[] out = new int[0];
        Msr_Count = Frame_Count & 0xff;
        out = sendCmd_RecDataFild_With_Count(BoardCmd.OpenMsrGetAllMsrData);

        // The board is expected to echo the first data byte of the open command, which sits at
        // index 8 of the frame.
        if (out.length > 0 && out[0] == BoardCmd.OpenMsrGetAllMsrData[0 + 8]) {
            return true;
        }
        return false;
    }

    /**
     * Blocks for up to about 15 seconds waiting for a 0x52 frame with the open command's sequence;
     * returns an empty array on timeout.
     */
    public int[] MSR_Wait_Swape() {
        int[] out = new int[0];
        // Msr_Count holds the sequence carried by the open command.
        int count = Msr_Count;
        out = MSR_RecCmdData(count);
        return out;
    }

    /**
     * Single check with no waiting: returns the data field if a 0x52 frame with the MSR sequence
     * is already buffered, else an empty array.
     */
    public int[] MSR_CheckIsSwaped() {
        int[] out = new int[0];
        int tag = Msr_Count;
        if (mConst_Uart_Attib.Search_Protocol_Frame(tag, 0x52) > 0) {
            out = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();
            if (out.length < 1) {
                debug.d(TAG, "msr proc err ");
            }
        }
        return out;
    }

    /**
     * Returns true even when no reply arrives.
     */
    public boolean MSR_Close() {
        sendCmd_RecDataFild_With_Count(BoardCmd.CloseMsr);
        return true;
    }

    // /////////////////////////////Card/////////////////////////////////////

    public boolean WaitCardInsert() {
        // Polls for up to 10 seconds (2 + 8). Each poll is a full switch command that can itself
        // wait about 5 seconds, so the real wait can run longer.
        Time_Check_Start2();
        do {
            if (CardIsInsert()) {
                return true;
            }
            sleep(5);
        }
        while (!TimeIsOver2(TIME2_OVER_SECOND + 8));
        debug.e("quck", "time is over -wait card");
        return false;
    }

    /**
     * Strips the leading status byte on success. For example, a reply {02, 3B, 6E} returns {3B,
     * 6E}, while a timeout's {0,0,0} gives an empty array.
     */
    public int[] CardReset() {

        int[] out = new int[0];
        out = sendCmd_RecDataFild_With_Count(BoardCmd.CardRest);
        if ((out.length > 1) && (out[0] == 0x02)) {
            int len = out.length - 1;
            int[] data = new int[len];

            System.arraycopy(out, 0 + 1, data, 0, len);
            return data;
        } else {
            debug.e(TAG, "card reset fail");
        }

        return new int[0];
    }

    public int[] CardApduExchangeSub(int[] data) {
        // Frame layout: 8-byte header, then the data starting at index 8, then B5 16. Length is n
        // + 10, e.g. 5 data bytes give 15. The length goes low byte first into indexes 4 and 5.
        int[] apdu = {	0x68, 0x68, 0x68,           0x00, 0x05,               0x00, 0x68, 0x55, 0x00, 0x84, 0x00, 0x00,           0x08, 0xb5, 0x16};
        int[] out = new int[0];
        // The sequence byte at index 3 is overwritten by the send helper, and the 0x55 command
        // byte at index 7 comes from the template.
        int len = apdu.length + data.length-5;
        int[] send = new int[len];
        System.arraycopy(apdu, 0, send, 0, 0 + 8);
        send[0 + 4] = (data.length & 0xff);
        send[0 + 5] = (data.length >> 8) & 0xff;
        System.arraycopy(data, 0, send, 0 + 8, data.length);

        send[send.length - 1] = 0x16;
        send[send.length - 2] = 0xb5;

        out = sendCmd_RecDataFild_With_Count(send);
        return out;
    }

    public boolean CardIsInsert() {
        boolean isTrue = false;
        isTrue = CardChaneSwitch(false);
        return isTrue;
    }

    /**
     * Counts and logs each exchange in hex, then pauses 500 ms after the reply before returning.
     */
    public int[] CardApduExchange2(int[] data) {
        apdu_count++;
        debug.ii(TAG, "send:{" + intArray2StringHex(data) + "}");
        int[] response = CardApduExchangeSub(data);
        debug.ee(TAG, "rec:{" + intArray2StringHex(response) + "}");
        sleep(500);
        return response;
    }



    /**
     * Each value becomes a comma then two hex digits. For example, {0x0A, 0xFF} gives ",0a,ff".
     */
    private StringBuilder intArray2StringHex(int... data) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            result.append(String.format(",%02x", data[i]));
        }
        return result;
    }

    /**
     * The key slot address is keyID * 32. keyID 0 gives address 0 and is refused, keyID 128 gives
     * 4096 and is allowed, and 129 gives 4128 and is refused. data must hold at least len entries
     * or arraycopy throws.
     */
    public boolean key_download(int keyID, int[] data, int len) {
        boolean r = true;
        int addr = keyID * 32;
        if (addr > (4 * 1024) || (len > 32) || addr == 0) {
            debug.e("key_download :if(addr>(4*1024)  || (key_len > 24))" + len + "," + data.length);
            return false;
        }
        int[] apdu = {0x68, 0x68, 0x68, 0x00, 0x05, 0x00, 0x68, 0x57, 0x00, 0x84, 0x00, 0x00, 0x08, 0xb5, 0x16};
        // Data field: address low, address high, key length, a zero byte, then the key bytes.
        int[] data_field = new int[len + 4];
        data_field[0] = (addr & 0xff);
        data_field[1] = addr >> 8 & 0xff;
        data_field[2] = (len) & 0xff;
        data_field[3] = 0x00;
        System.arraycopy(data, 0, data_field, 0 + 4, len);
        int a_len = apdu.length + data_field.length - 5;
        int[] send = new int[a_len];

        System.arraycopy(apdu, 0, send, 0, 0 + 8);
        // Only the low length byte is written; the high byte stays 0 from the template, which
        // holds since the field is at most 36 entries.
        send[0 + 4] = (data_field.length & 0xff);
        System.arraycopy(data_field, 0, send, 0 + 8, data_field.length);
        send[send.length - 1] = 0x16;
        send[send.length - 2] = 0xb5;

        int[] out = sendCmd_RecDataFild_With_Count(send);
        // Only a three-entry reply starting with 0 counts as failure; this includes the {0,0,0}
        // returned on timeout. Any other reply returns true.
        if (out.length == 3) {
            if (out[0] == 0x00) {
                debug.d("  key_download fail:" + out.length);
                return false;
            }
        }
        return r;
    }

    /**
     * Out-of-range address or length is only logged; the frame is still sent.
     */
    public int[] key_upload(int keyID, int[] data, int len) {
        int addr = keyID * 32;
        if (addr > (4 * 1024) || (len > 32)) {
            debug.e("key_download:if(addr>(4*1024)  || (key_len > 24))");
        }
        int[] apdu = {  0x68, 0x68, 0x68,
                        0x00,  0x05,
                        0x00, 0x68, 0x56,
                        0x00,  0x84,
                        0x00, 0x00,
                        0x08, 0xb5, 0x16};
        int[] out;

        // The data field is a 4-byte header (address, then length, both little-endian) followed by
        // len zero entries.
        int data_len = len + 4;
        int[] buffer = new int[data_len];
        for (int i = 0; i < (buffer.length); i++) {
            buffer[i] = 0x00;
        }
        buffer[0] = (addr & 0xff);
        buffer[1] = (addr >> 8) & 0xff;
        buffer[2] = (len) & 0xff;
        buffer[3] = (len & 0xff00) >> 8;
        int a_len = apdu.length + buffer.length - 5;
        out = new int[a_len];
        int length= buffer.length & 0xff;
        int length1= buffer.length & 0xff00;
        // Length bytes are written into the local template before its first 8 entries are copied
        // into the frame.
        apdu[4] = length;
        apdu[5] = (length1 >> 8) & 0xff;
        System.arraycopy(apdu, 0, out, 0, 8);
        System.arraycopy(buffer, 0, out, 0 + 8, buffer.length);

        out[out.length - 1] = 0x16;
        out[out.length - 2] = 0xb5;

        int[] r =sendCmd_RecDataFild_With_Count(out);
        return r;
    }

    /**
     * Uses a 24-byte slot stride and sends only the 4-byte address and length header, so the frame
     * is 14 entries long.
     */
    public int[] key_upload_sub(int keyID, int[] data, int len) {
        int addr = keyID * 24;
        if (addr > (4 * 1024) || (len > 24)) {
            debug.e("key_upload_sub (addr>(4*1024)  || (key_len > 24))" + len);
        }

        int[] apdu = {0x68, 0x68, 0x68,
                            0x00, 0x05,
                            0x00, 0x68, 0x56,
                            0x00, 0x84,
                            0x00, 0x00,
                            0x08, 0xb5, 0x16};

        int[] out;

        int data_len = 4;
        int[] send = new int[data_len];

        for (int i = 0; i < send.length; i++) {
            send[i] = 0;
        }
        send[0] = (addr & 0xff);
        send[1] = (addr >> 8) & 0xff;
        send[2] = (len) & 0xff;
        send[3] = (len & 0xff00) >> 8;

        int a_len = apdu.length + send.length - 5;
        out = new int[a_len];

        apdu[4] = (send.length ) & 0xff;
        apdu[5] = ((send.length) & 0xff00) >> 8;
        System.arraycopy(apdu, 0, out, 0, 0 + 8);
        System.arraycopy(send, 0, out, 0 + 8, send.length);

        out[out.length - 1] = 0x16;
        out[out.length - 2] = 0xb5;
        int[] r = sendCmd_RecDataFild_With_Count(out);

        return r;
    }

    /**
     * Wraps the caller's data in a frame whose command byte is taken from index 7 of
     * BoardCmd.CardApdu2.
     */
    public int[] send_apdu_and_rec_apdu(int[] data) {
        int[] out = new int[0];
        out = sendCmd_RecDataFild_With_Count(Package_Send_Data(data, BoardCmd.CardApdu2[7]));
        if (out.length == 0) {
            out = new int[0];
        }
        return out;

    }

    /**
     * Same flow as sendCmd_RecDataFild_With_Count but logs differently and can stop early on a
     * busy parser.
     */
    private synchronized int[] sendCmd_RecDataFild_With_Count_Special(int... cmd) {
        int[] out = new int[0x3];
        Time_Check_Start();
        StringBuilder cmd_str = new StringBuilder();
        try {

            cmd[0x3] = Frame_Count & 0xff;
            mConst_Uart_Attib.Current_Open_Count = Frame_Count & 0xff;

            Frame_Count++;
            for (int i = 0; i < cmd.length; i++) {
                mOutputStream.write(cmd[i]);
                cmd_str.append(" " + Integer.toHexString(cmd[i]));
            }
            debug.i(TAG, "tamp send = " + cmd_str.toString());
            while (mConst_Uart_Attib.Search_Protocol_Frame(mConst_Uart_Attib.Current_Open_Count & 0xff, cmd[0x7]) <= 0) {
                // Returns the zero-filled three-entry array on timeout or busy, without clearing
                // the parser buffer.
                if (TimeIsOver(TIME1_OVER_SECOND) || mConst_Uart_Attib.isBusy()) {
                    return out;
                }
                sleep(0x32);
            }
            out = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();
            debug.i(TAG, "tamp  get frame ");
            mConst_Uart_Attib.Clear_Buffer();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * Stamps the sequence into cmd itself, so a shared array passed in keeps the last sequence
     * used. Waits up to about 5 seconds in 50 ms steps and returns {0,0,0} on timeout or a failed
     * write.
     */
    private synchronized int[] sendCmd_RecDataFild_With_Count(int... cmd) {
        int[] out = new int[0x3];
        Time_Check_Start();
        StringBuilder cmd_str = new StringBuilder();
        try {
            cmd[0x3] = Frame_Count & 0xff;
            // The parser is told which sequence to expect before any byte is written.
            mConst_Uart_Attib.Current_Open_Count = Frame_Count & 0xff;
            Frame_Count++;
            for (int i = 0; i < cmd.length; i++) {
                mOutputStream.write(cmd[i]);
                cmd_str.append(" " + Integer.toHexString(cmd[i]));
            }
            debug.e(TAG, "command send = " + cmd_str.toString());

            // A reply matches only when both its sequence and its command byte (index 7 of cmd)
            // equal those sent.
            while (mConst_Uart_Attib.Search_Protocol_Frame(mConst_Uart_Attib.Current_Open_Count & 0xff, cmd[0x7]) <= 0) {
                if (TimeIsOver(TIME1_OVER_SECOND)) {
                    debug.e(TAG, "798 over time ");
                    mConst_Uart_Attib.debug_class();
                    return out;
                }
                sleep(0x32);
            }
            out = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();
            debug.d(TAG, "command  =  get frame " + out.length);
            // Clears buffered frames only after a successful match.
            mConst_Uart_Attib.Clear_Buffer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }


    /**
     * Matches on a caller-given sequence and the fixed 0x52 command, polling every 31 ms for up to
     * 15 seconds. Unlike the send helpers, it leaves the buffer uncleared.
     */
    private synchronized int[] MSR_RecCmdData(int cmd) {
        int[] out = new int[0x0];
        Time_Check_Start();
        while (mConst_Uart_Attib.Search_Protocol_Frame(cmd, 0x52) <= 0) {
            if (TimeIsOver(TIME1_OVER_SECOND * 3)) {
                debug.e(TAG, "command  = TimeIsOver(30");

                return out;
            }
            sleep(0x1f );
        }
        out = mConst_Uart_Attib.Get_Protocol_Frame_Data_Field();

        if (out.length < 1) {
            debug.d(TAG, "msr proc err ");
        }
        return out;
    }

    
    /**
     * Writes the frame as given, with no sequence stamping, no Frame_Count change and no reply
     * read, and returns a fresh zero-filled array.
     */
    private int[] sendCmdOnly(int... cmd) {
        int[] out = new int[0x3];

        try {
            for (int i = 0; i < cmd.length; i++) {
                mOutputStream.write(cmd[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;

    }

    void Time_Check_Start() {

        time.setToNow();
        TimeSecond = time.second;
    }

    int TimeSecond;
    int TimeSecond2;

    /**
     * Elapsed time is wall-clock seconds modulo one minute. For example, a start at 58 and now at
     * 3 give 63 - 58 = 5, which is not over a limit of 5. A limit fires at limit + 1 seconds, and
     * waits over 59 seconds cannot be measured.
     */
    boolean TimeIsOver(int TIME1_OVER_SECOND) {
        time.setToNow();
        int TimeSecond_now = time.second;
        if (TimeSecond_now < TimeSecond) {
            TimeSecond_now += 60;
        }
        int s = (TimeSecond_now - TimeSecond);
        if (s > TIME1_OVER_SECOND) {
            return true;
        }
        return false;
    }

    /**
     * Separate start mark so WaitCardInsert's timer is not reset by the send helpers it calls,
     * which restart TimeSecond.
     */
    void Time_Check_Start2() {

        time.setToNow();
        TimeSecond2 = time.second;
    }

    boolean TimeIsOver2(int TIME1_OVER_SECOND) {
        time.setToNow();
        int TimeSecond_now = time.second;
        if (TimeSecond_now < TimeSecond2) {
            TimeSecond_now += 60;
        }
        int s = (TimeSecond_now - TimeSecond2);
        if (s > TIME1_OVER_SECOND) {
            return true;
        }
        return false;
    }

    /**
     * An interrupt is printed and swallowed, so the interrupt status is not kept.
     */
    private void sleep(int msg) {
        try {
            Thread.sleep(msg);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An empty or "unknown" system serial is replaced by a fixed fallback string.
     */
    public String SecureGet_SN() {
    	   String  sn = Build.SERIAL;
    	   if(sn.isEmpty()||sn.equalsIgnoreCase("unknown"))
    	   {
    		   debug.e("tesqt", "SecureGet_SN isEmpty()");
    		   sn="hdx5567891234560";
    	   }
           return  sn;	
    }

    // mode 0: CBC with an 8-byte iv, otherwise ECB
	public byte[] key_decrypt_des3(int key_index,int mode,byte[] iv,byte[] in_bytes){
		int[] data;
		
		// Payload is operation flag (1 here for decrypt), input length, key index, input bytes,
		// then the 8-byte iv in CBC mode. It is sent with command byte 96 for CBC or 89 otherwise.
		// A timeout returns three zero bytes.
		if(mode==0)
		{
			if(iv==null){
	            return  new byte[0];
	        }
			 // A null iv, or one not exactly 8 bytes, returns an empty array before anything is
			 // sent.
			 if((iv.length==0)||(iv.length!=8)){
		          return  new byte[0];
		      }
			 data = new int[3 + in_bytes.length+ iv.length];
			 data[0] = 1;
			 // Lengths over 255 lose their high bits when this entry is written to the stream.
			 data[1] = in_bytes.length;
		     data[2] = key_index;
		     System.arraycopy(byteArray2intArray(in_bytes), 0, data, 3,in_bytes.length);
		     System.arraycopy(byteArray2intArray(iv), 0, data, 3+in_bytes.length,iv.length);
		     return  intArray2byteArray(sendCmd_RecDataFild_With_Count(Package_Send_Data(data,96)));
		     
		}else{   	 
			 data = new int[3 + in_bytes.length];
		     data[0] = 1;
		     data[1] = in_bytes.length;
		     data[2] = key_index;
		     System.arraycopy(byteArray2intArray(in_bytes), 0, data, 3,in_bytes.length);
		     
		     return  intArray2byteArray( sendCmd_RecDataFild_With_Count(Package_Send_Data(data, 89)));
		}
    }
	/**
	 * Same payload as key_decrypt_des3 except the operation flag is 0, with the same iv checks and
	 * command bytes.
	 */
	public byte[] key_encrypt_des3(int key_index,int mode,byte[] iv,byte[] in_bytes){
		int[] data;
		if(mode==0)
		{
			if(iv==null){
	            return  new byte[0];
	        }
			 if((iv.length==0)||(iv.length!=8)){
		          return  new byte[0];
		      }
			 data = new int[3 + in_bytes.length+ iv.length];
			 data[0] = 0;
			 data[1] = in_bytes.length;
		     data[2] = key_index;
		     System.arraycopy(byteArray2intArray(in_bytes), 0, data, 3,in_bytes.length);
		     System.arraycopy(byteArray2intArray(iv), 0, data, 3+in_bytes.length,iv.length);	    
		     return  intArray2byteArray( sendCmd_RecDataFild_With_Count(Package_Send_Data(data,96)));
		     
		}else{
	    	 
			 data = new int[3 + in_bytes.length];
		     data[0] = 0;
		     data[1] = in_bytes.length;
		     data[2] = key_index;
		     System.arraycopy(byteArray2intArray(in_bytes), 0, data, 3,in_bytes.length);
		     
		     return  intArray2byteArray( sendCmd_RecDataFild_With_Count(Package_Send_Data(data, 89)));
		}
		
    }    
	
	   /**
	    * Frame length is data length + 10. For example, 3 data entries with cmd_name 96 give 13
	    * entries, with [4]=3, [5]=0, [7]=0x60, and 0xB5 0x16 at [11] and [12]. The sequence byte
	    * stays 0 until a send helper stamps it.
	    */
	   public int[] Package_Send_Data(int[] data,int cmd_name){
	        int[] struct = new int[]{
	                0x68,//STX
	                0x68,//STX
	                0x68,//STX
	                0x00,

	                0x05,//len low
	                0x00,//len high

	                0x68,
	                0x55,//cmd

	                0x00,

	                0x84,
	                0x00,
	                0x00,

	                0x08,
	                0xB5,
	                0x16
	        };
	            
	        // header (first 8 entries) + data + trailer
	        int[] out = new int[struct.length + data.length-5];
	        System.arraycopy(struct, 0, out, 0, 0 + 8);

	        System.arraycopy(data, 0, out, 0+8, data.length);
	        out[0 + 4] = (data.length ) & 0xff;
	        // A 300-entry payload gives 0x2C at index 4 and 0x01 at index 5.
	        out[0 + 5] = ((data.length  ) >> 8) & 0xff;

	        out[0+7] = cmd_name&0xFF;
	        
	        out[out.length - 0x1] = 0x16;
	        out[out.length - 0x2] = 0xB5;
	        return out;
	    }
    /**
     * Converts signed bytes to 0..255 ints so the frame builders and hex logs see unsigned values.
     */
    public int[] byteArray2intArray(byte... bytes) {
        int[] result = new int[bytes.length];
        for (int index = 0; index < bytes.length; index++) {
            result[index] = Trim(bytes[index]);
        }

        return result;
    }

    public byte[] intArray2byteArray(int... values) {
        byte[] result = new byte[values.length];
        for (int index = 0; index < values.length; index++) {
            result[index] = (byte) (values[index] & 0xFF);
        }
        return result;
    }

    /**
     * For negative bytes this equals s & 0xFF. For example, -1 gives 0x7F | 0x80 = 0xFF, and -128
     * gives 0x80.
     */
    int Trim(byte s) {
        int value = s;
        if (value < 0) { // sign bit set: map to the unsigned value
            int unsigned = value & 0x7f;
            unsigned = unsigned | 0x80;
            return unsigned;
        }
        return value;
    }
    /**
     * Big-endian: 0x01020304 becomes 01 02 03 04.
     */
    public byte[] intToByteArray(int value) {
        byte[] targets = new byte[4];
        targets[0] = (byte) ( (value >> 24) & 0xff);// 0
        targets[1] = (byte) ((value >> 16) & 0xff);// 1
        targets[2] = (byte) ((value >> 8) & 0xff);// 2
        targets[3] = (byte) (value  & 0xff);// 3
        return targets;
    }
}
