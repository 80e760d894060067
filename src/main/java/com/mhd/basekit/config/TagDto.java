package com.mhd.basekit.config;

/**
 * 带视图标签的数据：标签决定列表或状态视图用哪个视图类显示它。子类在 createTag 中设置标签
 * （创建时调用）。
 */
public abstract class TagDto {

    protected String mViewTag;

    public TagDto() {
        createTag();
    }

    public abstract void createTag();

    public String getmViewTag() {
        return mViewTag;
    }

    public void setmViewTag(String mViewTag) {
        this.mViewTag = mViewTag;
    }
}
