/*
 * Receives frames from a service in another app through shared memory and hands each one to a
 * CameraDataArriveListener as an OpenCV frame. initializeCameraForShare starts and binds the
 * service by an explicit component name and starts a "read_yuv" HandlerThread. That thread uses
 * Binder transactions to get a file descriptor for the memory, then polls it and copies each ready
 * frame into mFrameChain. mBinder, memFi and isRun are shared between the main thread's connection
 * callbacks, the reader thread and releaseCameraForShare. The three-argument constructor connects
 * at once but sets no listener, so setmListener must come before the first frame; the
 * four-argument one only stores values.
 */
package com.example.muheda.idas;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.cybenor.adas.apiserver.model.JavaCameraFrame;
import com.cybenor.adas.apiserver.out.CvCameraViewFrame;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class CameraDataProcess {

    private static final String TAG = "CameraDataProcess";
    /**
     * Transaction codes understood by the service: GET_FD returns the memory's
     * ParcelFileDescriptor, and SET_CAN_WRITE hands the memory back so the next frame can be
     * written.
     */
    public  static final int BINDER_GET_FD = 4097;
    public static final int  BINDER_SET_CAN_WRITE = 4098;
    Context mContext;
    IBinder mBinder;
    /**
     * Both parcels are reused for every transaction and are recycled only in
     * releaseCameraForShare, after the reader thread has ended.
     */
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    private CameraDataArriveListener mListener;

    /**
     * 1280*360*3 = 1,382,400 bytes, which equals the Mat built by createShareMemory for a 1280x720
     * frame: 1080 rows × 1280 columns.
     */
    private final int BUFFER_SIZE = 1280*360*3;

    private byte[] buffer = new byte[BUFFER_SIZE];

    private byte[] canRead = new byte[1];

    /**
     * Holds the one flag byte at offset 0 of the shared memory; the frame bytes follow it and are
     * read into bbuff.
     */
    private ByteBuffer  bcanRead = ByteBuffer.allocate(1);
    ByteBuffer bbuff = ByteBuffer.allocate(BUFFER_SIZE);
    HandlerThread ht;
    MyHandler mHandler;

    /**
     * The frame chain
     */
    private Mat mFrameChain;
    protected JavaCameraFrame mCameraFrame;

    protected int mFrameWidth;
    protected int mFrameHeight;


    /**
     * Volatile because onServiceDisconnected clears it on the main thread while the read loop
     * checks it on the reader thread.
     */
    volatile FileInputStream memFi = null;
    FileChannel fcin = null;
    FileOutputStream fo = null;
    FileDescriptor fileDescriptor = null;

    /**
     * Cleared by releaseCameraForShare to end the read loop.
     */
    volatile boolean isRun = true;

    /**
     * Initialises the frame chain and the camera frame. This is done once for each camera feed.
     */
    public void createShareMemory()
    {
        // The rows are height plus half the height in one 8-bit channel, the layout of a 4:2:0 YUV
        // frame; for height 720 that gives 1080 rows.
        mFrameChain = new Mat(mFrameHeight + (mFrameHeight / 2), mFrameWidth, CvType.CV_8UC1);
        mCameraFrame = new JavaCameraFrame(mFrameChain, mFrameWidth, mFrameHeight);
    }

    /**
     * Looks up setMemoryFileFileDescriptor on Camera by reflection and returns its Integer result.
     * getMethod throws rather than returning null, so a missing method, a failed invoke or a null
     * result (unboxing throws) all end in the catch and give -1.
     */
    private int setMemoryFileFileDescriptor(Camera camera, FileDescriptor fd) {
        Class<?> classType = null;
        try {
            classType = Class.forName("android.hardware.Camera");
            Method meth = classType.getMethod("setMemoryFileFileDescriptor", FileDescriptor.class);
            if (meth != null) {
                Object retobj = meth.invoke(camera, fd);
                return (Integer) retobj;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Only stores the context, size and listener; nothing connects until initializeCameraForShare
     * is called.
     */
    public CameraDataProcess(Context context, int width, int height, CameraDataArriveListener mListener){
        this.mContext = context;
        mFrameWidth = width;
        mFrameHeight = height;
        this.mListener = mListener;

    }

    public CameraDataProcess(Context context, int mFrameWidth, int mFrameHeight)
    {
        this.mContext = context;
        this.mFrameWidth = mFrameWidth;
        this.mFrameHeight = mFrameHeight;
        initializeCamera();
        initializeCameraForShare();

    }

    /**
     * Only logs and returns true.
     */
    protected boolean initializeCamera(){
        Log.d(TAG, "Initialize java camera");
        boolean result = true;



        return result;
    }

    /**
     * Binding is asynchronous, so mBinder is still null when the first message runs; the handler
     * then retries every second until onServiceConnected sets it. Returns true without checking
     * the results of startService or bindService.
     */
    public boolean initializeCameraForShare(){
        Intent it = new Intent();
        ComponentName component = new ComponentName("com.zqc.camera", "com.zqc.camera.other.ShareService");
        it.setComponent(component);
        mContext.startService(it);

        mContext.bindService(it, mConnection, Context.BIND_AUTO_CREATE);

        ht = new HandlerThread("read_yuv");
        ht.start();
        mHandler = new MyHandler(ht.getLooper());
        mHandler.sendEmptyMessage(0);
        createShareMemory();

        return true;
    }



    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only stores the binder; the next one-second retry of the handler picks it up and
            // asks for the descriptor.
            mBinder = service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBinder = null;
            // Clearing memFi ends the read loop, and the posted message makes the reader wait for
            // a new binder and descriptor.
            memFi = null;
            fileDescriptor = null;
            mHandler.sendEmptyMessage(0);
        }
    };
    /**
     * Releases the frame chain and the camera frame
     */
    protected void releaseCamera()
    {
        // Frees only the frame buffers; the service stays bound and the reader thread keeps
        // running.
        synchronized (this) {

            if (mFrameChain != null)
                mFrameChain.release();
            if (mCameraFrame != null)
                mCameraFrame.release();
        }
    }

    /**
     * Stops the loop and waits for the "read_yuv" thread to end, then recycles the parcels, closes
     * the streams and frees the Mat; mConnection becomes null, so a new CameraDataProcess is needed
     * to reconnect.
     */
    protected void releaseCameraForShare()
    {
        synchronized (this) {


            mContext.unbindService(mConnection);
            mConnection = null;
            // The loop must see isRun false, or the running message never returns and join waits
            // forever; quitSafely then lets the looper stop.
            isRun = false;
            ht.quitSafely();
            try {
                ht.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Recycling and closing happen only after join, because the loop uses these parcels
            // and the channel until it exits.
            data.recycle();
            reply.recycle();
            try {
                // If no descriptor was ever obtained memFi is null, and the exception is caught
                // and printed; fcin is not reached when memFi.close throws.
                memFi.close();
                fcin.close();
            }catch (Exception e){
                e.printStackTrace();
            }

            if (mFrameChain != null)
                mFrameChain.release();
            if (mCameraFrame != null)
                mCameraFrame.release();
        }
    }



    /**
     * One message runs the whole read loop and holds this looper thread until isRun is false, the
     * service disconnects (memFi becomes null; the disconnect posts the next message) or an
     * exception ends it.
     */
    class MyHandler extends Handler{
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage() !");
            if(mBinder != null) {
                try {
                    // Empties the request parcel, since it is reused from earlier transactions.
                    data.setDataPosition(0);
                    data.setDataSize(0);
                    mBinder.transact(BINDER_GET_FD, data, reply, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.d(TAG, "mBinder transact faild !");
                    sendEmptyMessageDelayed(0, 1000);
                    return;
                }
                // A null descriptor means the service has no memory to share yet, so the request
                // is repeated a second later.
                ParcelFileDescriptor pfd = reply.readParcelable(null);
                if (pfd == null) {
                    Log.d(TAG, "pfd is null !");
                    sendEmptyMessageDelayed(0, 1000);
                } else {

                    fileDescriptor = pfd.getFileDescriptor();
                    try {
                        memFi = new FileInputStream(fileDescriptor);
                        fcin = memFi.getChannel();
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendEmptyMessageDelayed(0, 1000);
                        return;
                    }

                    try{
                        // This first SET_CAN_WRITE lets the service write the first frame before
                        // polling starts.
                        mBinder.transact(BINDER_SET_CAN_WRITE, data, reply, 0);

                        // The first byte of the shared memory flags whether a frame is ready to read
                        while (isRun && memFi != null){
                            // Rewinds on every pass because the flag is at offset 0 and the frame
                            // starts at offset 1.
                            fcin.position(0);

                            bbuff.clear();
                            bcanRead.clear();
                            fcin.read(bcanRead);
                            Log.d(TAG, "bcanRead = "+bcanRead.get(0));
                            // The byte is signed, so only values 1 to 127 count as ready.
                            if(bcanRead.get(0) > 0) {
                                fcin.read(bbuff);
                                Log.d(TAG, "get yuv data");
                                // bbuff.array() is its backing array, so buffer is non-null and
                                // its length is always BUFFER_SIZE.
                                buffer = bbuff.array();

                                if (null != buffer) {
                                    if(buffer.length == BUFFER_SIZE) {
                                        mFrameChain.put(0, 0, buffer);
                                        // Runs on the reader thread, and mFrameChain is
                                        // overwritten by the next frame, so a listener that keeps
                                        // the frame must copy it.
                                        mListener.onCameraFrame(mCameraFrame);

                                    }
                                }



                                data.setDataPosition(0);
                                reply.setDataPosition(0);
                                // Gives the memory back to the service; until this call it does
                                // not write the next frame.
                                mBinder.transact(BINDER_SET_CAN_WRITE, data, reply, 0);
                                Log.d(TAG, "write yuv data");
                            }
                        }
                    }catch (Exception e){
                        // Any I/O or Binder error ends the loop without posting a retry; reading
                        // starts again only when onServiceDisconnected posts a message.
                        e.printStackTrace();
                        Log.d(TAG, "出错,"+e.getMessage());

                        Log.d(TAG, "出错,mBinder = "+mBinder);
                    }
                }
            }else {
                Log.d(TAG, "mBinder is null !");
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    }


    public CameraDataArriveListener getmListener() {
        return mListener;
    }

    public void setmListener(CameraDataArriveListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the frames read from the shared memory.
     */
    public interface CameraDataArriveListener {

        /**
         * Invoked for every frame read from the shared memory.
         * @param frame - the frame data of the camera
         */
        void onCameraFrame(CvCameraViewFrame frame);
    }
}
