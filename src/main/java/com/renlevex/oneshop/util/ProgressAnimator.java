/*
 * Animation that moves a ProgressBar from its current value to a target, taking one millisecond
 * per unit of change.
 */
package com.renlevex.oneshop.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimator extends Animation {

	public ProgressAnimator(ProgressBar progressBar){
		this.progressBar = progressBar;
		this.durationPerUnit = 1;
	}


	private ProgressBar progressBar;
	private int startProgress;
	private int targetProgress;
	private long durationPerUnit;

	/**
	 * The target is clamped to 0..getMax(). For example, going from 20 to 80 runs for 60 ms, and
	 * an equal target gives a zero duration.
	 */
	public void animateToProgress(int targetProgress){
		if(targetProgress<0){
			targetProgress = 0;
		}
		
		targetProgress = (targetProgress>progressBar.getMax()) ? progressBar.getMax() : targetProgress;
		this.targetProgress = targetProgress;
		
		this.startProgress = progressBar.getProgress();

		setDuration(Math.abs(this.targetProgress-startProgress)*durationPerUnit);
		progressBar.startAnimation(this);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear in the interpolated time, truncated to int.
		float newProgress = (startProgress + (targetProgress-startProgress) * interpolatedTime);
		progressBar.setProgress((int)newProgress);
	}
}
