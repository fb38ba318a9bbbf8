/*
 * Shows a title bar with two tabs, a user card and a shop card, and switches between two child
 * fragments beneath it. The generated binding fills the view fields in onCreateView. The two
 * children are created and loaded in onViewCreated, and the binding is released in onDestroy. Tab
 * clicks reach onViewClicked through the binding, which restyles the tabs and shows the matching
 * child.
 */
package com.gt.magicbox.app.share.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.share.ShareFragment;
import com.gt.magicbox.app.share.userFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class MyShareFragment extends SupportFragment {

    /**
     * Indexes into mFragments: FIRST holds the user-card child and SECOND the shop-card child.
     */
    private static int FIRST = 0;
    private static int SECOND = 1;
    ImageView shareBack;
    TextView userCard;
    TextView shopCard;
    LinearLayout discountSelect;
    TextView shareAnalyse;
    RelativeLayout title;
    RelativeLayout mainContent;
    private Unbinder unbinder;
    private SupportFragment[] mFragments = new SupportFragment[2];
    /**
     * Tab shown at start; with SECOND, the shop card is highlighted and the ShareFragment child is
     * the one loaded visible.
     */
    private int selectedId = SECOND;

    /**
     * Factory that attaches an empty argument Bundle before returning the new fragment.
     */
    public static MyShareFragment newInstance() {
        Bundle args = new Bundle();
        MyShareFragment fragment = new MyShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_my, null);
        // Binds the view fields and click handlers; the returned Unbinder is kept for onDestroy,
        // where it is released once.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the tab TextViews that selectTitle restyles are already set.
        initFragment();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears bound views and listeners; unbinder is only assigned in onCreateView, so this
        // relies on that having run.
        unbinder.unbind();
    }

    /**
     * Called by the binding's click listeners with the tapped view; the back arrow hands off to
     * the host activity's back handling.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_back:
                getActivity().onBackPressed();
                break;
            case R.id.user_card:
                selectTitle(0);
                break;
            case R.id.shop_card:
                selectTitle(1);
                break;
        }
    }

    // 0 highlights the user card, any other value the shop card
    private void selectTitle(int j) {
        // Each branch gives the chosen tab white text on its rounded background, resets the other
        // to red text with no background, then shows the matching child via showHideFragment. For
        // example, j = 1 highlights the shop card and shows mFragments[1].
        if (j == 0) {
            userCard.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            userCard.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.my_share_title_button_left));
            shopCard.setTextColor(ContextCompat.getColor(getContext(), R.color.custom_red));
            shopCard.setBackground(null);
            this.showHideFragment(mFragments[FIRST]);
        } else {
            shopCard.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            shopCard.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.my_share_title_button_right));
            userCard.setTextColor(ContextCompat.getColor(getContext(), R.color.custom_red));
            userCard.setBackground(null);
            this.showHideFragment(mFragments[SECOND]);
        }
    }

    /**
     * Creates both children, styles the tabs for selectedId, then loads both into appViewPager
     * with index selectedId visible. With selectedId 1, ShareFragment shows and userFragment stays
     * hidden until the user card is tapped.
     */
    private void initFragment() {
        mFragments[FIRST] = userFragment.newInstance();
        mFragments[SECOND] = ShareFragment.newInstance();

        selectTitle(selectedId);
        loadMultipleRootFragment(R.id.appViewPager, selectedId,
                mFragments[FIRST],
                mFragments[SECOND]);
    }
}
