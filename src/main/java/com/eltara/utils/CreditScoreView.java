package com.eltara.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.mvp.contract.intelligentContract.model.SesameEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：把最新一条安全系数记录的各项驾驶行为次数画成多边形，中间写安全分。
 * 次数越少越靠外（越安全），每一项以 10 次封顶。
 */
public class CreditScoreView extends View {
    private static final String[] TITLES = {"急加速", "急减速", "急转弯", "违规变道", "分心驾驶", "疲劳驾驶"};
    private static final int MAX = 10;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<SesameEntity> data = new ArrayList<>();

    public CreditScoreView(Context context) {
        this(context, null);
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#FFB0BEC5"));
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setColor(Color.parseColor("#991E88E5"));
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextSize(28);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight(400);
    }

    /** 设置数据并重画 */
    public void dazie(List<SesameEntity> list) {
        data = new ArrayList<>(list);
        setContentDescription(data.isEmpty() ? "暂无数据" : "安全分" + score());
        invalidate();
    }

    /** 最新一条记录的各项次数，无记录时为 null */
    private int[] values() {
        if (data.isEmpty()) {
            return null;
        }
        SesameEntity e = data.get(0);
        return new int[]{e.getSharpAccelerate(), e.getSharpSlowdown(), e.getQuickTurn(),
                e.getIrrLaneChanging(), e.getNoFocusDriving(), e.getFatigueDriving()};
    }

    /** 最新一条记录的安全分，无记录时为 -1 */
    private int score() {
        return data.isEmpty() ? -1 : data.get(0).getSecurityScore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.7f;
        int n = TITLES.length;
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawPath(polygon(cx, cy, r * ring / 3f, null), linePaint);
        }
        for (int i = 0; i < n; i++) {
            double a = Math.PI * 2 * i / n - Math.PI / 2;
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), linePaint);
            canvas.drawText(TITLES[i], cx + (float) (r * 1.2 * Math.cos(a)), cy + (float) (r * 1.2 * Math.sin(a)), textPaint);
        }
        int[] v = values();
        if (v != null) {
            canvas.drawPath(polygon(cx, cy, r, v), areaPaint);
            canvas.drawText(String.valueOf(score()), cx, cy, textPaint);
        }
    }

    private Path polygon(float cx, float cy, float r, int[] v) {
        Path path = new Path();
        int n = TITLES.length;
        for (int i = 0; i < n; i++) {
            float k = 1f;
            if (v != null) {
                k = 1f - Math.min(v[i], MAX) / (float) MAX;
                k = 0.1f + 0.9f * k;
            }
            double a = Math.PI * 2 * i / n - Math.PI / 2;
            float x = cx + (float) (r * k * Math.cos(a));
            float y = cy + (float) (r * k * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
