package com.eltara.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Header contract for pull-to-refresh lists and grids. The header is driven through the four state
 * codes below.
 */
public interface IPullDownElastic {
	
	/**
	 * State codes passed to changeElasticState. The values 0 to 3 must stay distinct.
	 */
	public static final int RELEASE_To_REFRESH = 0;
	public static final int PULL_To_REFRESH = 1;
	public static final int REFRESHING = 2;
	public static final int DONE = 3;
	
	/**
	 * 获取头部的高度
	 * @return
	 */
	public int getElasticHeight();
	
	/**
	 * 获取头部的View对象,用于ListView或GridView添加头部
	 * @return
	 */
	public View getElasticLayout();
	
	/**
	 *　设置"上次更新"的文本
	 * @param text
	 */
	public void setLastUpdateText(String text);
	
	/**
	 * 清除动画
	 */
	public void clearAnimation();
	
	/**
	 * 执行动画
	 * @param anim
	 */
	public void startAnimation(Animation anim);
	
	/**
	 * 设置提示信息的内容
	 * @param tips
	 */
	public void setTips(String tips);
	
	/**
	 * 显示或隐藏进度条
	 * @param state
	 */
	public void showProgressBar(int state);
	
	/**
	 * 显示或隐藏箭头
	 * @param state
	 */
	public void showArrow(int state);
	
	/**
	 * 是否隐藏最后更新
	 * @param state
	 */
	public void showLastUpdate(int state);
	
	/**
	 * 改变下拉效果，如：下拉、释放刷新、正在刷新等
	 * @param state
	 * @param reverse
	 */
	public void changeElasticState(int state, boolean reverse);
}
