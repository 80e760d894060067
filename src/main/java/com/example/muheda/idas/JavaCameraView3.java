package com.example.muheda.idas;

import android.content.Context;
import android.util.AttributeSet;

import org.opencv.android.CameraBridgeViewBase;

/**
 * Camera bridge view whose frames come from a {@link CameraDataProcess}.
 * connectCamera - allocates the frame cache once a CameraDataProcess is set.
 * disconnectCamera - releases the shared camera data of the CameraDataProcess.
 */
public class JavaCameraView3 extends CameraBridgeViewBase {

    private CameraDataProcess cameraDataProcess;

    public CameraDataProcess getCameraDataProcess() {
        return cameraDataProcess;
    }

    public void setCameraDataProcess(CameraDataProcess cameraDataProcess) {
        this.cameraDataProcess = cameraDataProcess;
    }

    public JavaCameraView3(Context context, int cameraId) {
        super(context, cameraId);
    }

    public JavaCameraView3(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Without a CameraDataProcess this reports failure; width and height are ignored because the
     * frame size comes from the CameraDataProcess constructor.
     */
    @Override
    protected boolean connectCamera(int width, int height) {
        boolean ret = false;
        if(cameraDataProcess == null){
            ret = false;
        }else{
            mFrameWidth = cameraDataProcess.mFrameWidth;
            mFrameHeight = cameraDataProcess.mFrameHeight;
            AllocateCache();
            ret = true;
        }

        return ret;
    }



    @Override
    protected void disconnectCamera() {
        if(cameraDataProcess != null){
            cameraDataProcess.releaseCameraForShare();

        }
    }

}
