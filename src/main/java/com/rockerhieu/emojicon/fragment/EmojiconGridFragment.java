package com.rockerhieu.emojicon.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rockerhieu.emojicon.R;
import com.rockerhieu.emojicon.adapter.EmojiAdapter;
import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * The grid of emoji; a tap hands the emoji to the host activity's {@link OnEmojiconClickedListener}.
 */
public class EmojiconGridFragment extends BaseFragment {
    static final String USE_SYSTEM_DEFAULT = "useSystemDefault";
    private EmojiAdapter adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.emojicon_grid;
    }

    @Override
    public void initView(View view) {
        GridView grid = view.findViewById(R.id.emojicon_grid);
        boolean useSystemDefault = getArguments() != null && getArguments().getBoolean(USE_SYSTEM_DEFAULT);
        adapter = new EmojiAdapter(view.getContext(), Emojicon.all(), useSystemDefault);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (getActivity() instanceof OnEmojiconClickedListener) {
                    ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(adapter.getItem(position));
                }
            }
        });
    }

    void notifyData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
