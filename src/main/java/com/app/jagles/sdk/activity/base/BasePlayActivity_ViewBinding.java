/*
 * Fills the display field of a BasePlayActivity from its view tree and clears it again on unbind;
 * an absent display view leaves the field null instead of failing.
 */
package com.app.jagles.sdk.activity.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.view.JAGLDisplay;

public class BasePlayActivity_ViewBinding implements Unbinder {
	private BasePlayActivity target;

	public BasePlayActivity_ViewBinding(BasePlayActivity target) {
		// With no explicit root, the window's decor view is searched, so the content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	public BasePlayActivity_ViewBinding(BasePlayActivity target, View source) {
		this.target = target;
		
		// Find optional view by id
		target.mJAGlDisplay = Utils.findOptionalViewAsType(source, R.id.display_view, "field 'mJAGlDisplay'", JAGLDisplay.class);
	}

	@Override
	public void unbind() {
		final BasePlayActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clear target views
		target.mJAGlDisplay = null;
	}
}
