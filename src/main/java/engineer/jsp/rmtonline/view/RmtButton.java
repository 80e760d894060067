package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import engineer.jsp.rmtonline.application.RmtApp;

/**
 * 使用 RmtApp 字体的按钮
 */
public class RmtButton extends Button {

    public RmtButton(Context context) {
        super(context);
        applyTypeface();
    }

    public RmtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public RmtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        if (!isInEditMode() && RmtApp.getInstance() != null && RmtApp.getInstance().getTypeFace() != null) {
            setTypeface(RmtApp.getInstance().getTypeFace());
        }
    }
}
