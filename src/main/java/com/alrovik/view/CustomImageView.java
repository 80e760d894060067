/*
 * An ImageView that swaps its picture or background colour to show normal, pressed and selected
 * states. Drawables and colours come from XML attributes or from the setters, and setShowStyle
 * picks what to display. The selected state wins over touch, and a drawable wins over a colour.
 * onTouchEvent drives the switch between normal and pressed, and it consumes every event.
 */
package com.alrovik.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.eltara.R;

@SuppressLint("AppCompatCustomView")
public class CustomImageView extends ImageView {
    private final int type_normal = 0x00;
    private final int type_press = 0x01;
    private int bg_normal_color, bg_press_color, bg_select_color;
    private Drawable bg_normal_pic;
    private Drawable bg_select_pic;
    private Drawable bg_press_pic;
    /**
     * Kept in this class rather than in View's own selected state, since setSelected below does
     * not call super.
     */
    private boolean isSelected = false;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAttributeSet(context, attrs);
    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributeSet(context, attrs);
    }

    /**
     * A null event gives false rather than throwing.
     */
    public boolean isActionUp(MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        return false;
    }


    /**
     * The numeric indices are positions in the R.styleable.CustomImageView array, so reordering
     * that declaration changes which attribute feeds each field. Unset drawables stay null and
     * unset colours stay 0.
     */
    private void setAttributeSet(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomImageView);
        this.bg_normal_color = typedArray.getColor(4, 0);//未设置默认透明
        this.bg_press_color = typedArray.getColor(5, 0);
        this.bg_select_color = typedArray.getColor(3, 0);

        this.bg_select_pic = typedArray.getDrawable(0);
        this.bg_normal_pic = typedArray.getDrawable(1);
        this.bg_press_pic = typedArray.getDrawable(2);
        typedArray.recycle();
        setShowStyle(type_normal);
    }

    /**
     * Always returns true and never calls super, so the view keeps the gesture after ACTION_DOWN
     * but triggers no click listener from here. An OnTouchListener that returns false, as in
     * CustomDialog, still runs before this method. ACTION_CANCEL resets the look the same way as
     * ACTION_UP, so an interrupted gesture does not keep the pressed look.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setShowStyle(type_press);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://注意：ACTION_MOVE事件一般不响应
                setShowStyle(type_normal);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A colour of 0 counts as unset and leaves the current background alone, and a missing
     * drawable falls back to the colour. For example, if bg_normal_pic is null and bg_normal_color
     * is 0xFF00FF00, the normal state paints a green background. Pictures go through
     * setImageDrawable and colours through setBackgroundColor.
     */
    private void setShowStyle(int type) {
        if (isSelected) {
            if (bg_select_pic != null) {
                setImageDrawable(bg_select_pic);
            } else if (bg_select_color != 0) {
                setBackgroundColor(bg_select_color);
            }
        } else {
            switch (type) {
                case type_normal:
                    if (bg_normal_pic != null) {
                        setImageDrawable(bg_normal_pic);
                    } else if (bg_normal_color != 0) {
                        setBackgroundColor(bg_normal_color);
                    }
                    break;
                case type_press:
                    if (bg_press_pic != null) {
                        setImageDrawable(bg_press_pic);
                    } else if (bg_press_color != 0) {
                        setBackgroundColor(bg_press_color);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Redraws at once. type_normal is passed because the type is ignored while selected, and on
     * deselect the view returns to its normal look.
     */
    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        setShowStyle(type_normal);
    }

    /**
     * The arguments come in the order select, normal, press, which differs from the field order.
     * The normal state is shown right away.
     */
    public void setBackgroundPic(Drawable bg_select_pic, Drawable bg_normal_pic, Drawable bg_press_pic) {
        this.bg_normal_pic = bg_normal_pic;
        this.bg_select_pic = bg_select_pic;
        this.bg_press_pic = bg_press_pic;
        setShowStyle(type_normal);
    }

    /**
     * Only stores the colours. Unlike setBackgroundPic it does not redraw, so the colours appear
     * at the next touch or setSelected call.
     */
    public void setBackgroundColor(int bg_normal_color, int bg_press_color, int bg_select_color) {
        this.bg_normal_color = bg_normal_color;
        this.bg_press_color = bg_press_color;
        this.bg_select_color = bg_select_color;
    }
}
