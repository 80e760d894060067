/*
 * A ViewPager whose swiping can be switched off, and whose one-argument setCurrentItem recolors a
 * row of tab titles and underline views to mark the chosen page. setData supplies the title and
 * line lists, and isAlbum switches to the album color resources. setCurrentItem then looks up each
 * color by name through HeadImageUploader before moving the page. Both touch methods depend on
 * pagingEnabled.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import engineer.jsp.rmtonline.util.HeadImageUploader;

import java.util.List;

public class IPagerView extends ViewPager {

    /**
     * When true, both touch methods return false, so the pager neither intercepts nor consumes
     * touches and swipe paging is off. When false, ViewPager's own handling runs.
     */
    private boolean pagingEnabled = true;
    private Context context = null;
    /**
     * Read by index alongside titleViews: when non-empty it is indexed at each title position, so
     * it needs at least as many entries as titleViews.
     */
    private List<RmtTextView> lineViews = null;
    private List<RmtTextView> titleViews = null;
    private boolean isAlbum = false;
    public IPagerView(Context context) {
        super(context);
        this.context = context;
    }

    public IPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Only sets the flag and nothing here clears it, so every later recoloring uses the album
     * resource names.
     */
    public void isAlbum() {
        isAlbum = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled ? false : super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int arg0) {
        // An unset or empty title list skips recoloring, and only the page switch happens.
        if (titleViews != null && titleViews.size() > 0) {
            for (int i = 0; i < titleViews.size(); i++) {
                // The title at the requested index gets the pressed colors and every other title
                // gets the normal ones; e.g. with three titles and arg0 = 1, titles 0 and 2 get
                // rmt_title_none_color and title 1 gets rmt_title_item_pressed.
                if(i == arg0){
                    if(titleViews.get(i) instanceof RmtTextView){
                        RmtTextView item = titleViews.get(i);
                        if (isAlbum) {
                            item.setTextColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_album_title_item_pressed")));
                        } else {
                            item.setTextColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_title_item_pressed")));
                        }
                    }
                    if (lineViews != null && lineViews.size() > 0) {
                        if (isAlbum) {
                            lineViews.get(i).setBackgroundColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_album_line_pressed")));
                        } else {
                            lineViews.get(i).setBackgroundColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_title_item_pressed")));
                        }
                    }
                }else {
                    if(titleViews.get(i) instanceof RmtTextView){
                        RmtTextView item = titleViews.get(i);
                        if (isAlbum) {
                            item.setTextColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_92")));
                        } else {
                            item.setTextColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_title_none_color")));
                        }
                    }
                    if (lineViews != null && lineViews.size() > 0) {
                        if (isAlbum) {
                            lineViews.get(i).setBackgroundColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_transparent")));
                        } else {
                            lineViews.get(i).setBackgroundColor(context.getResources().
                                    getColor(HeadImageUploader.getColorId(context,"rmt_title_item_normal")));
                        }
                    }
                }
            }
        }
		// Recoloring happens before the page change, and only in this overload.
		super.setCurrentItem(arg0);
	}


	/**
	 * @Description 设置当前页
	 * @param arg0 页面索引
	 * @param arg1 true:进行平滑动画过渡；false:不进行平滑动画，直接切换
	 */
	@Override
	public void setCurrentItem(int arg0, boolean arg1) {
		// This overload goes straight to ViewPager, so tab and line colors are not updated.
		super.setCurrentItem(arg0, arg1);
	}

    /**
     * Stores the given list references; call this before setCurrentItem for the highlighting to
     * take effect.
     */
    public void setData(List<RmtTextView> lineViews,List<RmtTextView> titleViews) {
        this.lineViews = lineViews;
        this.titleViews = titleViews;
    }

    /**
     * @Description 设置ViewPager是否拦截触摸事件
     * @param enabled 为true时不处理触摸事件，禁止手势滑动
     */
    public void setPagerEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
