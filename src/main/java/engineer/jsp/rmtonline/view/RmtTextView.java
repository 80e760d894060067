package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import engineer.jsp.rmtonline.application.RmtApp;

/**
 * 使用 RmtApp 字体的文字控件
 */
public class RmtTextView extends TextView {

    public RmtTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public RmtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public RmtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        if (!isInEditMode() && RmtApp.getInstance() != null && RmtApp.getInstance().getTypeFace() != null) {
            setTypeface(RmtApp.getInstance().getTypeFace());
        }
    }
}
