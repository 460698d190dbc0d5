/*
 * Custom tab bar that inflates three Lottie buttons and an indicator into itself and animates the
 * indicator as a ViewPager scrolls. The constructor looks up the child views, so R.layout.tab_view
 * must contain all four ids. setUpWithViewPager then registers this view for scroll callbacks and
 * gives each button a listener that jumps to page 0, 1 or 2.
 */
package com.galbevia.pansare.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.galbevia.pansare.R;

import androidx.core.content.ContextCompat;

public class TabView extends FrameLayout implements ViewPager.OnPageChangeListener
{
	public LottieAnimationView startButton;
	public LottieAnimationView endButton;
	public LottieAnimationView centerButton;
	public View indicator;

	public int startColor;
	public int endColor;

	public ArgbEvaluator colorEvaluator;
	public int indicatorDistance;

	public TabView(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);

		LayoutInflater.from(getContext()).inflate(R.layout.tab_view, this, true);

		startButton = findViewById(R.id.start_btn);
		endButton = findViewById(R.id.end_btn);
		centerButton = findViewById(R.id.center_btn);

		indicator = findViewById(R.id.indicator);
		startColor = ContextCompat.getColor(getContext(), R.color.white);
		endColor = ContextCompat.getColor(getContext(), R.color.white);

		colorEvaluator = new ArgbEvaluator();

		// 80dp in pixels for the current screen density, truncated to int; at density 2.0 this is
		// 160.
		indicatorDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Position 2 matches neither branch, so the indicator keeps whatever values the last
		// callback set.
		if (position == 0)
		{
			setColor(1 - positionOffset);

			startButton.setTranslationX((1 - positionOffset) * 0);
			endButton.setTranslationX(-(1 - positionOffset) * 0);

			indicator.setAlpha(1 - positionOffset);
			indicator.setScaleX(1 - positionOffset);
			// From page 0 to page 1 the offset runs 0 to 1. At 0.5 the indicator is half faded,
			// half scaled and at -0.5 × indicatorDistance. It ends invisible at 0.
			indicator.setTranslationX((positionOffset - 1) * indicatorDistance);
		}
		else if (position == 1)
		{
			setColor(positionOffset);

			startButton.setTranslationX(positionOffset * 0);
			endButton.setTranslationX(-positionOffset * 0);

			indicator.setAlpha(positionOffset);
			indicator.setScaleX(positionOffset);
			// From page 1 to page 2 the same fade, scale and slide run in reverse, ending fully
			// shown at +indicatorDistance. With page 1 settled the indicator is therefore hidden.
			indicator.setTranslationX(positionOffset * indicatorDistance);
		}
	}

	@Override
	public final void onPageSelected(int position)
	{

	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{

	}

	private void setColor(float fraction)
	{
		// The blended color is computed but not applied to any view.
		colorEvaluator.evaluate(fraction, startColor, endColor);
	}

	/**
	 * Each call adds another page-change listener, so calling it twice sends every scroll event to
	 * this view twice.
	 */
	public void setUpWithViewPager(ViewPager pager)
	{
		pager.addOnPageChangeListener(this);

		startButton.setOnClickListener(new FirstTabListener(pager));
		endButton.setOnClickListener(new LastTabListener(pager));
		centerButton.setOnClickListener(new CenterTabListener(pager));
	}
}
