/*
 * Wires a StateHolder to the views in its row. The constructor looks up six views by ID in source
 * and stores them in the holder's fields, and unbind clears those fields again so the holder no
 * longer references the views.
 */
package com.gt.magicbox.app.push.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ParentPushMessageAdapter$StateHolder_ViewBinding implements Unbinder {
	private ParentPushMessageAdapter.StateHolder target;

	public ParentPushMessageAdapter$StateHolder_ViewBinding(ParentPushMessageAdapter.StateHolder target, View source) {
		this.target = target;

		// Each lookup throws if the ID is missing from source or the view is not of the given
		// type, naming the field in the message.
		target.erpIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'erpIcon'", ImageView.class);
		target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
		target.itemDesc = Utils.findRequiredViewAsType(source, R.id.itemDesc, "field 'itemDesc'", TextView.class);
		target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
		target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
		target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
	}


	@Override
	public void unbind() {
		ParentPushMessageAdapter.StateHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.erpIcon = null;
		target.itemName = null;
		target.itemDesc = null;
		target.divideLine = null;
		target.time = null;
		target.badge = null;

		// Cleared last, so a second unbind call hits the check above.
		this.target = null;
	}
}
