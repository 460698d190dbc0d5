/*
 * Click handler that switches its ViewPager to page index 0, calling setCurrentItem only when
 * another page is showing.
 */
package com.galbevia.pansare.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class FirstTabListener implements View.OnClickListener
{
	public final ViewPager pager;

	public FirstTabListener(ViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public final void onClick(View view)
	{
		if (pager.getCurrentItem() != 0)
		{
			pager.setCurrentItem(0);
		}
	}
}
