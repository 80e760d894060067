// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout.SlidingTabLayout) on the support ViewPager, written
// from the app's calls: a horizontal row of tab titles taken from the pager adapter's getPageTitle, with an
// indicator line under the current tab. Tapping a tab turns the pager and calls OnTabSelectListener
// (onTabSelect, or onTabReselect for the current one); turning the pager moves the indicator.
// Layout attributes (res/values/libs.xml): tl_indicator_color, tl_indicator_height, tl_textSelectColor,
// tl_textUnselectColor, tl_textsize, tl_tab_space_equal.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private int mIndicatorColor = Color.parseColor("#ff5a00");
    private float mIndicatorHeight;
    private int mTextSelectColor = Color.parseColor("#333333");
    private int mTextUnselectColor = Color.parseColor("#999999");
    private float mTextSize;
    private boolean mTabSpaceEqual = true;
    private final float mTabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = 2 * density;
        mTextSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        mTabPadding = 20 * density;
        if (attrs != null) {
            mIndicatorColor = readColor(context, attrs, "tl_indicator_color", mIndicatorColor);
            mIndicatorHeight = readDimension(context, attrs, "tl_indicator_height", mIndicatorHeight);
            mTextSelectColor = readColor(context, attrs, "tl_textSelectColor", mTextSelectColor);
            mTextUnselectColor = readColor(context, attrs, "tl_textUnselectColor", mTextUnselectColor);
            mTextSize = readDimension(context, attrs, "tl_textsize", mTextSize);
            mTabSpaceEqual = readBoolean(context, attrs, "tl_tab_space_equal", mTabSpaceEqual);
        }
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static TypedArray read(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static int readColor(Context context, AttributeSet attrs, String name, int def) {
        TypedArray ta = read(context, attrs, name);
        if (ta == null) {
            return def;
        }
        try {
            return ta.getColor(0, def);
        } finally {
            ta.recycle();
        }
    }

    private static float readDimension(Context context, AttributeSet attrs, String name, float def) {
        TypedArray ta = read(context, attrs, name);
        if (ta == null) {
            return def;
        }
        try {
            return ta.getDimension(0, def);
        } finally {
            ta.recycle();
        }
    }

    private static boolean readBoolean(Context context, AttributeSet attrs, String name, boolean def) {
        TypedArray ta = read(context, attrs, name);
        if (ta == null) {
            return def;
        }
        try {
            return ta.getBoolean(0, def);
        } finally {
            ta.recycle();
        }
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = vp;
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            tab.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, lp);
        }
        updateTabSelection(mCurrentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection(position);
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || mIndicatorHeight <= 0) {
            return;
        }
        mIndicatorPaint.setColor(mIndicatorColor);
        float left = tab.getLeft() + mTabPadding / 2;
        float right = tab.getRight() - mTabPadding / 2;
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
