/*
 * Bridges ZXing decoding to the scanner overlay. Every possible result point the decoder reports
 * is passed unchanged to ViewfinderView.addPossibleResultPoint, using the view given at
 * construction.
 */
package engineer.jsp.rmtonline.listener;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import engineer.jsp.rmtonline.view.ViewfinderView;

/**
 * 将可能的结果点交给ViewfinderView
 */
public final class ViewfinderResultCallback implements ResultPointCallback
{
    private final ViewfinderView viewfinder;
    public ViewfinderResultCallback(ViewfinderView viewfinder)
    {
        this.viewfinder = viewfinder;
    }
    @Override
    public final void foundPossibleResultPoint(ResultPoint point)
    {
        this.viewfinder.addPossibleResultPoint(point);
    }
}
