/*
 * Shows a RecyclerView list of icon-plus-label cells, one per KeyBordMore entry, for the
 * keyboard's "more" panel. The caller supplies entries through setData and a click listener
 * through setOnItemClickListener, in either order. When a bound cell's image is tapped, the
 * listener receives that cell's position. Until setData receives a non-null list, the adapter
 * reports no items.
 */
package cn.quaviro.dfchatlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.KeyBordMore;
import cn.quaviro.dfchatlib.ui.adapter.impl.OnEmojiKeyBordMoreItemClickListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @description 更多 数据适配器
 */
public class EmojiKeyBordMoreAdapter extends RecyclerView.Adapter<EmojiKeyBordMoreAdapter.MyViewHolder> {

    /**
     * Held weakly so the adapter does not keep the context alive. onCreateViewHolder reads it on
     * every inflate.
     */
    private WeakReference<Context> mContext;
    /**
     * Null until setData is given a list; getItemCount treats null as an empty list.
     */
    private List<KeyBordMore> keyBordMoreList;

    /**
     * May stay null, and clicks are then ignored. The field is read at click time, so a listener
     * set after binding still receives clicks.
     */
    private OnEmojiKeyBordMoreItemClickListener onItemClickListener;

    public void setOnItemClickListener(final OnEmojiKeyBordMoreItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EmojiKeyBordMoreAdapter(Context context) {
        this.mContext = new WeakReference<>(context);

    }

    /**
     * A null argument is ignored and the current list is kept. Any non-null list, even an empty
     * one, replaces it and redraws every row.
     */
    public void setData(List<KeyBordMore> keyBordMoreList) {
        if (keyBordMoreList != null) {
            this.keyBordMoreList = keyBordMoreList;
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext.get()).inflate(R.layout.item_keybord_more_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        // The position is copied at bind time, so the click reports the index this row had when it
        // was last bound.
        final int i = pos;
        KeyBordMore keyBordMore = keyBordMoreList.get(pos);
        // getImg supplies a drawable resource id, which is set as the image view's background.
        holder.imageView.setBackgroundResource(keyBordMore.getImg());
        holder.textView.setText(keyBordMore.getText());

        // Only the image reacts to taps, not the whole row.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return keyBordMoreList == null ? 0 : keyBordMoreList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in item_keybord_more_layout, the layout inflated in
            // onCreateViewHolder.
            imageView = (ImageView) itemView.findViewById(R.id.cs_more_img);
            textView = (TextView) itemView.findViewById(R.id.cs_more_tv);

        }
    }

}
