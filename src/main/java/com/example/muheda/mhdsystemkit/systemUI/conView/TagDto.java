package com.example.muheda.mhdsystemkit.systemUI.conView;

import android.view.View;

/**
 * ConView 的一行：key（标题）、value（内容）、显示它的 BaseModelView 子类。
 * emptyVisibility：value 为空时这一行的可见性（View.GONE 时隐藏，默认照常显示）；
 * marginTop：这一行上方的间距（dp）。
 */
public class TagDto {

    private String key;
    private String value;
    private Class viewClass;
    private int emptyVisibility = View.VISIBLE;
    private int marginTop = 0;

    public TagDto(String key, String value, Class viewClass) {
        this.key = key;
        this.value = value;
        this.viewClass = viewClass;
    }

    public TagDto(String key, String value, Class viewClass, int emptyVisibility, int marginTop) {
        this(key, value, viewClass);
        this.emptyVisibility = emptyVisibility;
        this.marginTop = marginTop;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Class getViewClass() {
        return viewClass;
    }

    public int getEmptyVisibility() {
        return emptyVisibility;
    }

    public int getMarginTop() {
        return marginTop;
    }
}
