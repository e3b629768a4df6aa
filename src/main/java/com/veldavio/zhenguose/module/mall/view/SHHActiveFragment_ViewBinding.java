/*
 * Assigns the view with id scroll_view, cast to ConsecutiveScrollerLayout, to the fragment's
 * scrollerLayout and throws if it is missing. unbind nulls that field and the target, and throws
 * IllegalStateException when it is called again.
 */
package com.veldavio.zhenguose.module.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldavio.zhenguose.R;

public class SHHActiveFragment_ViewBinding implements Unbinder {
	private SHHActiveFragment target;

	public SHHActiveFragment_ViewBinding(SHHActiveFragment target, View source) {
		this.target = target;

		target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollerLayout'",
				ConsecutiveScrollerLayout.class);
	}

	@Override
	public void unbind() {
		SHHActiveFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.scrollerLayout = null;

	}
}
