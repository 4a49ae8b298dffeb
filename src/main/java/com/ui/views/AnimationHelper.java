/*
 * Helper for simple fade and scale animations. The fade is built entirely from its arguments. The
 * scale animation is built from fields that setScaleParams stores, so setScaleParams must be
 * called first, or every factor and the duration stay 0.
 */
package com.ui.views;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 简单动画辅助类
 * 支持：
 * 渐变
 * 缩放
 */
public class AnimationHelper {

	private float fromX;
	private float fromY;
	private float toX;
	private float toY;
	private long duration;
	private float curScale;

	private float preScale;

	/**
	 * 创建渐变动画
	 * 
	 * @param from
	 *            alpha 开始值
	 * @param to
	 *            alpha 结束值
	 * @param duration
	 *            alpha 持续时间
	 * @param startOffset
	 *            开始执行时刻
	 */
	public Animation createAlphaAnimation(float from, float to, long duration,
			long startOffset) {
		AlphaAnimation animation = new AlphaAnimation(from, to);
		
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		// Acceleration makes the change in alpha slow at first and faster near the end.
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}


	/**
	 * 创建缩放动画
	 */
	public Animation createScaleAnimation(){
		// Both pivots are 0.5 relative to the view, so the scaling grows or shrinks around the
		// view's centre.
		final ScaleAnimation animation = new ScaleAnimation(this.fromX, this.toX,
				this.fromY, this.toY, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		// Without fill-after, the view would jump back to its unscaled size once the animation
		// ends.
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(this.duration);
		
		return animation;
	}

	/**
	 * The parameter order is fromX, toX, fromY, toY. The y values come after both x values.
	 */
	public void setScaleParams(float fromX, float toX,float fromY, float toY, long duration){
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
		this.duration = duration;
	}

}
