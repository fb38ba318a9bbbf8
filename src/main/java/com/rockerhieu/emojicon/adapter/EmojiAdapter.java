package com.rockerhieu.emojicon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.R;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

/**
 * The Class EmojiAdapter.
 */
public class EmojiAdapter extends ArrayAdapter<Emojicon>{

	/**
	 * Instantiates a new emoji adapter.
	 *
	 * @param context the context
	 * @param data the data
	 */
	public EmojiAdapter(Context context, List<Emojicon> data) {
		super(context, R.layout.emojicon_item, data);
	}

	/**
	 * Instantiates a new emoji adapter.
	 *
	 * @param context the context
	 * @param data the data
	 * @param useSystemDefault the use system default
	 */
	public EmojiAdapter(Context context, List<Emojicon> data, boolean useSystemDefault) {
		super(context, R.layout.emojicon_item, data);
		this.mUseSystemDefault = useSystemDefault;
	}
	
	/**
	 * Field initializers run before constructor bodies, so this default never overwrites the flag
	 * passed to a constructor.
	 */
	private boolean mUseSystemDefault = false;

	/**
	 * Instantiates a new emoji adapter.
	 *
	 * @param context the context
	 * @param data the data
	 */
	public EmojiAdapter(Context context, Emojicon[] data) {
		super(context, R.layout.emojicon_item, data);
	}

	/**
	 * Instantiates a new emoji adapter.
	 *
	 * @param context the context
	 * @param data the data
	 * @param useSystemDefault the use system default
	 */
	public EmojiAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
		super(context, R.layout.emojicon_item, data);
		this.mUseSystemDefault = useSystemDefault;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated only when none is offered for reuse. The holder and the
		// system-default flag are set once here and travel with the recycled view.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
			ViewHolder holder = new ViewHolder();
			holder.icon = (EmojiconTextView) convertView.findViewById(R.id.emojicon_icon);
			holder.icon.setUseSystemDefault(mUseSystemDefault);
			convertView.setTag(holder);
		}

		Emojicon emoji = getItem(position);
		// New and recycled views both carry the holder set above, so only the text changes per
		// position.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.icon.setText(emoji.getEmoji());
		return convertView;
	}

	/**
	 * The Class ViewHolder.
	 */
	static class ViewHolder {
		
		/** The icon. */
		EmojiconTextView icon;
	}
}
