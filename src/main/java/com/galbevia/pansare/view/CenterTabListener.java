/*
 * Click handler that switches its ViewPager to page index 1, calling setCurrentItem only when
 * another page is showing.
 */
package com.galbevia.pansare.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CenterTabListener implements View.OnClickListener
{
	public final ViewPager pager;

	public CenterTabListener(ViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public final void onClick(View v)
	{
		if (pager.getCurrentItem() != 1)
		{
			pager.setCurrentItem(1);
		}
	}
}
