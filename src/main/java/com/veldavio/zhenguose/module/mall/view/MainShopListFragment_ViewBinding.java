/*
 * Finds the view with id scroll_view in the source root and stores it, cast to
 * ConsecutiveScrollerLayout, in the fragment's scrollerLayout. unbind clears that field, and
 * calling unbind a second time throws IllegalStateException.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;

public class MainShopListFragment_ViewBinding implements Unbinder {
	private MainShopListFragment target;

	public MainShopListFragment_ViewBinding(MainShopListFragment target, View source) {
		this.target = target;

		target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'",
				ConsecutiveScrollerLayout.class);

	}

	@Override
	public void unbind() {
		MainShopListFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.scrollerLayout = null;

	}
}
