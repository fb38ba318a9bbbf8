/*
 * Shows a list of KeyBordMore entries, each as an image with a text label, and reports taps by
 * list position. setData swaps in the whole list and redraws every row. onBindViewHolder fills a
 * cached holder and attaches a click handler to the row's LinearLayout. That handler forwards the
 * bound index to the listener, if one is set.
 */
package com.gt.magicbox.csd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.csd.adapter.impl.OnEmojiKeyBordMoreItemClickListener;
import com.gt.magicbox.csd.bean.KeyBordMore;

import java.lang.ref.WeakReference;
import java.util.List;

public class EmojiKeyBordMoreAdapter extends RecyclerView.Adapter<EmojiKeyBordMoreAdapter.MyViewHolder> {
    /**
     * The context is held only weakly, so inflation reads it through get() each time a holder is
     * created.
     */
    private WeakReference<Context> mContext;
    private List<KeyBordMore> keyBordMoreList;
    private OnEmojiKeyBordMoreItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnEmojiKeyBordMoreItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EmojiKeyBordMoreAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    public void setData(List<KeyBordMore> keyBordMoreList) {
        // A null list is ignored and any earlier data stays shown. Before the first non-null call,
        // getItemCount reports 0.
        if (keyBordMoreList == null) {
            return;
        }

        this.keyBordMoreList = keyBordMoreList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext.get()).inflate(R.layout.item_keybord_more_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int pos) {
        // pos is captured by the click handler below, so a tap reports the index this row was last
        // bound with.
        final KeyBordMore keyBordMore = keyBordMoreList.get(pos);
        holder.imageView.setBackgroundResource(keyBordMore.getImg());
        holder.textView.setText(keyBordMore.getText());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set or replaced after
                // binding still receives taps on existing rows.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyBordMoreList == null ? 0 : keyBordMoreList.size();
    }

    /**
     * Looks up the row layout, image and label once for each inflated item, so binding needs no
     * further findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout;
        private ImageView imageView;
        private TextView textView;

        public MyViewHolder(View view) {
            super(view);

            linearLayout = (LinearLayout) view.findViewById(R.id.cs_more_layout);
            imageView = (ImageView) view.findViewById(R.id.cs_more_img);
            textView = (TextView) view.findViewById(R.id.cs_more_tv);
        }
    }
}
