/*
 * Sends a recovery request to each queued device address over TCP and reports the device's reply
 * code to a listener. Callers add holders to a shared concurrent queue, and each add submits the
 * same task to a two-thread pool. Each running task takes holders one at a time until the queue is
 * empty or stopRecover clears the running flag. For every device, the native packaging method
 * builds the request and the native parsing method turns the reply into the result code.
 */
package com.app.jagles.device;

import android.util.Log;

import com.app.jagles.pojo.DeviceAddressHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeviceRecover {

    private static final String TAG = "DeviceRecover";

    static {
        // Loads the native library behind packaging and parsing once, when the class is first
        // used.
        System.loadLibrary("JAVideo");
    }

    private Queue<DeviceAddressHolder> mDeviceHolder;

    // Sets the amount of time an idle thread waits before terminating
    private static final int KEEP_ALIVE_TIME = 60;

    // Sets the Time Unit to seconds
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    // A managed pool of background device recover threads
    private ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(2,2, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, new LinkedBlockingQueue<Runnable>());

    /**
     * Guards lazy creation of the queue, and keeps the empty check and the poll together as one
     * step across the two pool threads.
     */
    private Object mLock = new Object();

    /**
     * Shared by all running tasks; every add sets it and stopRecover clears it, so a stop lasts
     * only until the next add.
     */
    private boolean mIsRunning = false;

    public void addAllToRecover(List<DeviceAddressHolder> deviceList){
        initHolder();
        this.mDeviceHolder.addAll(deviceList);
        startRecover();
    }

    public void addToRecover(DeviceAddressHolder holder){
        initHolder();
        this.mDeviceHolder.add(holder);
        startRecover();
    }

    private void initHolder(){
        synchronized (mLock) {
            if (this.mDeviceHolder == null) {
                this.mDeviceHolder = new ConcurrentLinkedQueue<>();
            }
        }
    }

    /**
     * Submits one more task per call. With two threads, at most two tasks run at once; extra
     * submissions wait in the unbounded queue and exit at once if the holder queue is already
     * empty by then.
     */
    private void startRecover(){
        mIsRunning = true;
        mExecutor.execute(mRecoverTask);
    }

    /**
     * Running tasks finish the device in progress, then leave the loop; holders still queued wait
     * for the next add.
     */
    public void stopRecover(){
        mIsRunning = false;
    }

    final Runnable mRecoverTask = new Runnable() {
        @Override
        public void run() {
            String deviceId;
            String host;
            int port;
            
            // 持续执行，直到所有已添加的对象处理完
            while(mIsRunning) {
                synchronized (mLock) {
                    DeviceAddressHolder holder = null;
                    if (mDeviceHolder.size() == 0) {
                        break;
                    }
                    holder = mDeviceHolder.poll();
                    if (holder == null){
                        break;
                    }
                    host = holder.getHost();
                    port = holder.getPort();
                    deviceId = holder.getDeviceId();
                }
                // Each device gets its own socket, closed in finally whether the exchange
                // succeeded or threw.
                Socket socket = new Socket();
                try {
                    // Reads block for at most five minutes (5 * 60 * 1000 = 300000 ms).
                    socket.setSoTimeout(5 * 60 * 1000);
                    socket.connect(new InetSocketAddress(host, port));
                    if (socket.isConnected()) {
                        OutputStream os = socket.getOutputStream();
                        int repeat = 3;
                        byte[] packaging = packaging(deviceId);
                        // The same request is written three times, 100 ms apart, before flushing.
                        while (repeat > 0){
                            os.write(packaging);
                            repeat--;
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        os.flush();
                        // Half-closes the output so the device sees end of stream, while its reply
                        // can still be read.
                        socket.shutdownOutput();
                        InputStream is = socket.getInputStream();
                        byte[] buffer = new byte[1024];
                        // Takes one read of up to 1024 bytes; parsing receives the whole buffer,
                        // with unfilled bytes left at zero.
                        is.read(buffer);
                        int result = parsing(buffer);
                        Log.d(TAG, "" + result);
                        if(mListener != null){
                            // Runs on a pool thread once per device that answered; a failed
                            // connect or read only logs, and the loop moves to the next holder.
                            mListener.onResult(result);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public native byte[] packaging(String devID);

    public native int parsing(byte[] buffer);

    public void setListener(OnRecoverResultListener mListener) {
        this.mListener = mListener;
    }

    private OnRecoverResultListener mListener = null;

    /**
     * onResult receives whatever parsing returned; RESULT_SUCCESS and RESULT_FAIL are the codes
     * offered here.
     */
    public interface OnRecoverResultListener{
        int RESULT_SUCCESS = 100;
        int RESULT_FAIL = 200;
        void onResult(int code);
    }
}
