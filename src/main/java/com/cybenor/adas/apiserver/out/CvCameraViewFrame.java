package com.cybenor.adas.apiserver.out;

import org.opencv.core.Mat;

/**
 * Frame source that gives a colour Mat and a gray Mat.
 */
public interface CvCameraViewFrame {
    /**
     * This method returns RGBA Mat with frame
     */
    public Mat rgba();

    /**
     * This method returns Gray Mat with frame
     */
    public Mat gray();
}
