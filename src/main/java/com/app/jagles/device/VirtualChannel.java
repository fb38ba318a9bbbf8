/*
 * Streams a local file to a connection in fixed-size chunks through JAConnector.senVconData, each
 * chunk sent with a nine-int header, and can resend one chunk by index. The Builder creates the
 * instance, which starts a HandlerThread at once, and lets callers override header fields before
 * build. send and resend only post messages; SendHandler does the work on that thread, so a full
 * send and any resends run one after another. When the chunk loop ends, a STATUS_DONE message
 * triggers the callback, and release stops the loops and quits the thread.
 */
package com.app.jagles.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.app.jagles.connect.JAConnector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VirtualChannel {

    private String TAG = "VirtualChannel";

    private HandlerThread mThread;

    private Handler mSender;

    /**
     * Bundle key that carries the chunk index in a resend message.
     */
    private final String MSG_BUFFER_INDEX = "msg_buffer_index";

    private SendCallback mCallback;

    private final int MSG_SEND = 10;

    private final int MSG_RESEND = 11;

    /**
     * mStatus holds one of these, and only send checks it for STATUS_SENDING; STATUS_DONE also
     * serves as a message code for the handler.
     */
    private final int STATUS_WAITING   = 100;
    private final int STATUS_SENDING   = 101;
    private final int STATUS_RENSENDING= 101;
    /**
     * Cleared by release to break out of the chunk loop and its retry loop; send sets it again.
     */
    private              boolean mIsRunning   = true;
    private final int STATUS_DONE      = 102;


    private int mStatus;

    private String mConnectKey;

    private String mPath;

    private int mBufferSize;

    /**
     * Default values for slots 0, 1, 2, 4 and 8 of every chunk header; the Builder or the setters
     * may change them before sending.
     */
    private int mMagic          = 0x76636f6e;
    private int mVersion        = 1;
    private int mFileType       = 1;
    private int mCrc            = 0;
    private int mReverse        = 0;          // 保留字

    public interface SendCallback{
        void onComplete();
    }

    /**
     * Private, so instances come only from Builder; the handler thread starts here.
     */
    private VirtualChannel(String mConnectKey, String mPath, int bufferSize){
        this.mConnectKey = mConnectKey;
        this.mPath = mPath;
        this.mBufferSize = bufferSize;
        init();
    }

    public void init(){
        mThread = new HandlerThread("VirtualChannel");
        mThread.start();
        mSender = new SendHandler(mThread.getLooper());
    }

    /**
     * Ignores the call while a send is in progress; otherwise it queues a full send on the handler
     * thread.
     */
    public void send(){
        if(mStatus == STATUS_SENDING){
            return;
        }
        mIsRunning = true;
        mSender.sendEmptyMessage(MSG_SEND);
    }

    /**
     * Queues one chunk for resend; resendPackage drops a negative index.
     */
    public void resend(int bufferIndex){
        Message msg = new Message();
        msg.what = MSG_RESEND;
        Bundle bundle = new Bundle();
        bundle.putInt(MSG_BUFFER_INDEX, bufferIndex);
        msg.setData(bundle);
        mSender.sendMessage(msg);
    }

    public void setCallback(SendCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Drops the callback first, so the DONE message from a stopped send reaches no one; quitSafely
     * lets messages already due finish before the looper ends.
     */
    public void release(){
        mIsRunning = false;
        mCallback = null;
        if(mThread != null){
            mThread.quitSafely();
        }
    }

    private class SendHandler extends Handler{

        public SendHandler(Looper looper) {
           super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // sendPackage posts STATUS_DONE after its loop, so onComplete runs on the handler
            // thread.
            switch (msg.what){
                case MSG_SEND:
                    sendPackage();
                    break;
                case MSG_RESEND:
                    Bundle data = msg.getData();
                    resendPackage(data.getInt(MSG_BUFFER_INDEX, -1));
                    break;

                case STATUS_DONE:
                    if(mCallback != null){
                        mCallback.onComplete();
                    }
                    break;
            }
        }
    };

    /**
     * Reads the file into one reused buffer and sends each chunk with a header. The header slots
     * are magic, version, file type, position flag, crc, file length, chunk size, chunk index and
     * the reserved word. Returns without sending if the file does not exist.
     */
    private void sendPackage(){
        File file = new File(mPath);
        if(!file.exists()){
            return;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file.getAbsoluteFile());
            byte[] packageData = new byte[mBufferSize];
            int packageIndex = 0;
            int readSize;
            long packageOffset = 0;
            List<Integer> packageList = new ArrayList<>();
            packageList.add(getMagic());
            packageList.add(getVersion());
            packageList.add(getFileType());
            packageList.add(0);
            packageList.add(getCrc());
            packageList.add((int)file.length());
            packageList.add(0);//size
            packageList.add(0);//bufferIndex
            packageList.add(getReverse());
            // The header is copied into this array before each send, because senVconData takes an
            // int array.
            int[] status = new int[packageList.size()];
            mStatus = STATUS_SENDING;
            // Each pass sends one chunk, with slot 3 set to 2 for the last or only chunk, 0 for
            // the first of several and 1 in between. For a 2500-byte file and a 1024-byte buffer,
            // offsets 0, 1024 and 2048 give flags 0, 1, 2 and sizes 1024, 1024, 452.
            while((readSize = fis.read(packageData)) != -1) {
                if(!mIsRunning){
                    break;
                }
                // 同时满足
                if(packageOffset == 0 && (file.length() - packageOffset) <= mBufferSize){
                    packageList.set(3, 2);
                }

                // offset = 0 & bufferSize = packageSize
                else if(packageOffset == 0){
                    packageList.set(3, 0);
                }

                // offset = fileLength - bufSize & bufferSize = packageSize
                else if((file.length() - packageOffset) <= mBufferSize){
                    packageList.set(3, 2);
                }

                // offset > 0
                else{
                    packageList.set(3, 1);
                }

                // Slot 6 tells the receiver how many bytes of the buffer are valid, since the last
                // chunk leaves older bytes past readSize.
                packageList.set(6, readSize);
                for (int i = 0; i < packageList.size(); i++) {
                    status[i] = packageList.get(i);
                }
                // Retries every 100 ms, marked with flag 4, until senVconData returns 0 or release
                // clears mIsRunning; the next chunk recomputes the flag.
                while (mIsRunning && JAConnector.senVconData(mConnectKey, status, packageData) != 0){
                    try {
                        packageList.set(3, 4);
                        status[3] = 4;
                        Log.d(TAG, "重发");
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.d(TAG, "发送成功:" + packageIndex + " packageSize:" + readSize);
                packageIndex ++;
                // Slot 7 becomes the next chunk's index, the same number resend takes as
                // bufferIndex.
                packageList.set(7, packageIndex);
                // Adds the full buffer length, which differs from readSize only on the last chunk,
                // after which the loop ends.
                packageOffset += packageData.length;    // 往后偏移
            }

            // Posted whenever the loop ends, including after release; an IOException skips it.
            mSender.sendEmptyMessage(STATUS_DONE);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Resets the status so a later send is accepted, even after an error.
            mStatus = STATUS_WAITING;
        }
    }

    /**
     * Checks the index and the file on the handler thread, then posts the actual work to run after
     * messages already queued.
     */
    private void resendPackage(int bufferIndex){
        if(bufferIndex < 0){
            return;
        }
        final File file = new File(mPath);
        if(!file.exists()){
            return;
        }
        if(mSender != null){
            Log.d(TAG, "重发---->resendPackage:" + bufferIndex);
            mSender.post(new Runnable() {
                @Override
                public void run() {
                    mStatus = STATUS_SENDING;
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        // Byte position of the chunk: index 2 with a 1024-byte buffer skips 2048
                        // bytes.
                        int packageOffset = bufferIndex * mBufferSize;
                        // For a regular file just opened, this is the file length, so offsets past
                        // the end are ignored; an offset equal to the length reads -1 and returns.
                        int available = fis.available();
                        // 求出需要偏移的位置
                        if(packageOffset <= available) {
                            fis.skip(packageOffset);
                            byte[] packageData = new byte[mBufferSize];
                            int fileLength = fis.read(packageData);
                            if(fileLength == -1){
                                return;
                            }
                            // Same header layout as sendPackage, with flag 4, the bytes actually
                            // read and the requested index.
                            int[] status = new int[]{getMagic(), getVersion(), getFileType(), 4,
                                    getCrc(), (int)file.length(), fileLength, bufferIndex,
                                    getReverse()};
                            // Makes a single attempt, with no retry loop.
                            JAConnector.senVconData(mConnectKey, status, packageData);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mStatus = STATUS_WAITING;
                        if(fis != null){
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    public int getMagic() {
        return mMagic;
    }

    public void setMagic(int magic) {
        this.mMagic = magic;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        this.mVersion = version;
    }

    public int getFileType() {
        return mFileType;
    }

    public void setFileType(int fileType) {
        this.mFileType = fileType;
    }

    public int getCrc() {
        return mCrc;
    }

    public void setCrc(int crc) {
        this.mCrc = crc;
    }

    public int getReverse() {
        return mReverse;
    }

    public void setReverse(int reverse) {
        this.mReverse = reverse;
    }

    /**
     * Setters write straight into the channel made in the constructor, and build returns that same
     * instance each time.
     */
    public static class Builder{

        private VirtualChannel virtualChannel;

        public Builder(String connectKey, String filePath, int bufferSize){
            virtualChannel = new VirtualChannel(connectKey, filePath, bufferSize);
        }

        public VirtualChannel build(){
            return virtualChannel;
        }

        public Builder setMagic(int magic){
            virtualChannel.setMagic(magic);
            return this;
        }

        public Builder setVersion(int version){
            virtualChannel.setVersion(version);
            return this;
        }

        public Builder setFileType(int fileType){
            virtualChannel.setFileType(fileType);
            return this;
        }

        public Builder setCrc(int crc){
            virtualChannel.setCrc(crc);
            return this;
        }

        public Builder setReverse(int reverse){
            virtualChannel.setReverse(reverse);
            return this;
        }
    }
}
