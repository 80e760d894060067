package engineer.jsp.rmtonline.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import engineer.jsp.rmtonline.listener.ShowcaseListener;
import engineer.jsp.rmtonline.util.Bounds;
import engineer.jsp.rmtonline.util.ShowcaseConfig;
import engineer.jsp.rmtonline.util.ViewLocator;

/**
 * 引导层：在当前页面上盖一层半透明遮罩，在目标控件处挖出一个焦点形状，并在其上方或下方显示标题、
 * 说明和关闭文字。点击关闭文字（可关闭时点击任意处）后淡出，并通知监听者。
 */
public class MaterialShowcaseView extends FrameLayout implements View.OnClickListener {

    private Bounds target;
    private ShowcaseConfig config = new ShowcaseConfig();
    private Animator2 shape;
    private ShowcaseListener listener;
    private boolean dismissed = false;

    private Bitmap overlay;
    private Canvas overlayCanvas;
    private final Paint eraser;

    private LinearLayout contentBox;
    private TextView titleView;
    private TextView contentView;
    private TextView dismissView;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setColor(Color.WHITE);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        contentBox.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        contentView = new TextView(context);
        contentView.setTextSize(16);
        dismissView = new TextView(context);
        dismissView.setTextSize(18);
        dismissView.setPadding(0, pad, 0, 0);
        dismissView.setOnClickListener(this);
        contentBox.addView(titleView);
        contentBox.addView(contentView);
        contentBox.addView(dismissView);
        addView(contentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.INVISIBLE);
    }

    /**
     * 设置配置：遮罩颜色、文字颜色、延时、淡入淡出时长、焦点形状、圆角和是否点击任意处关闭
     */
    public void setConfig(ShowcaseConfig config) {
        this.config = config;
        applyConfig();
    }

    /**
     * 设置状态监听，传 null 取消
     */
    public void setListener(ShowcaseListener listener) {
        this.listener = listener;
    }

    /**
     * 加到该页面的顶层视图上，延时 config.getDelay() 后淡入显示
     */
    public void show(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setAlpha(0f);
                setVisibility(View.VISIBLE);
                animate().alpha(1f).setDuration(config.getFadeDuration()).start();
            }
        }, config.getDelay());
    }

    /**
     * 从页面上移除，并通知监听者已关闭
     */
    public void removeFromWindow() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
            overlayCanvas = null;
        }
        if (listener != null) {
            listener.onShowcaseChanged(this, true);
        }
    }

    /**
     * 淡出，结束后隐藏并移除
     */
    public void hide() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        final ShowcaseDismissListener callback = new ShowcaseDismissListener(this);
        animate().alpha(0f).setDuration(config.getFadeDuration()).withEndAction(new Runnable() {
            @Override
            public void run() {
                callback.onShowcaseDismissed();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config.isDismissible() && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        // 遮罩吞掉所有触摸，下层页面收不到
        return true;
    }

    private void applyConfig() {
        shape = config.getAnimator();
        titleView.setTextColor(config.getTitleColor());
        contentView.setTextColor(config.getTextColor());
        dismissView.setTextColor(config.getTextColor());
        if (target != null) {
            shape.adjustTo(target);
        }
        invalidate();
    }

    private void setTarget(Bounds target) {
        this.target = target;
        if (shape == null) {
            shape = config.getAnimator();
        }
        if (target != null) {
            shape.adjustTo(target);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target == null) {
            return;
        }
        // 目标此时才有了位置和大小，焦点形状跟着调整
        shape.adjustTo(target);
        Point p = target.getPoint();
        int height = bottom - top;
        int boxHeight = contentBox.getMeasuredHeight();
        int boxTop;
        // 目标在上半屏时文字放在焦点下方，否则放在上方
        if (p.y < height / 2) {
            boxTop = p.y + shape.getHeight() / 2 + config.getRadius();
        } else {
            boxTop = p.y - shape.getHeight() / 2 - config.getRadius() - boxHeight;
        }
        boxTop = Math.max(0, Math.min(boxTop, height - boxHeight));
        contentBox.layout(0, boxTop, right - left, boxTop + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (overlay == null || overlay.getWidth() != width || overlay.getHeight() != height) {
            if (overlay != null) {
                overlay.recycle();
            }
            overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlay);
        }
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        overlayCanvas.drawColor(config.getOverlayColor());
        if (target != null) {
            Point p = target.getPoint();
            shape.draw(overlayCanvas, eraser, p.x, p.y, config.getRadius());
        }
        canvas.drawBitmap(overlay, 0, 0, null);
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
            showcaseView.applyConfig();
        }

        /**
         * bounds 为 null 时使用该控件自身的位置
         */
        public Builder setTarget(View view, Bounds bounds) {
            showcaseView.setTarget(bounds != null ? bounds : new ViewLocator(view));
            return this;
        }

        /**
         * 标题，空串时不显示标题
         */
        public Builder setTitleText(String title) {
            showcaseView.titleView.setText(title);
            showcaseView.titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setDismissText(String dismissText) {
            showcaseView.dismissView.setText(dismissText);
            return this;
        }

        public Builder setContentText(String text) {
            showcaseView.contentView.setText(text);
            return this;
        }

        public MaterialShowcaseView build() {
            showcaseView.dismissView.setGravity(Gravity.END);
            return showcaseView;
        }
    }
}
