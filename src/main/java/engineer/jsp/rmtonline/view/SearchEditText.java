package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import engineer.jsp.rmtonline.application.RmtApp;

/**
 * 目的地搜索输入框（RmtApp 字体）
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        if (!isInEditMode() && RmtApp.getInstance() != null && RmtApp.getInstance().getTypeFace() != null) {
            setTypeface(RmtApp.getInstance().getTypeFace());
        }
    }
}
