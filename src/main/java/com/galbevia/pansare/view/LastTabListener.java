/*
 * Click handler that switches its ViewPager to the fixed page index 2, whatever the adapter's page
 * count.
 */
package com.galbevia.pansare.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class LastTabListener implements View.OnClickListener
{
	public final ViewPager pager;

	public LastTabListener(ViewPager pager)
	{
		this.pager = pager;
	}

	@Override
	public final void onClick(View view)
	{
		if (pager.getCurrentItem() != 2)
		{
			pager.setCurrentItem(2);
		}
	}
}
