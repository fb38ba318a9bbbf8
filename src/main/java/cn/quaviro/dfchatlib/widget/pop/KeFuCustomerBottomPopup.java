/*
 * Shows a bottom sheet with three tabs, each a fragment in a pager, whose titles carry the
 * line-up, pass-on and reception counts. The shared instance stores the counts given to show. The
 * popup's onCreate reads them to build the titles and publishes its TabLayout into the instance,
 * so the setTabText methods can rewrite titles while the sheet is open. Those setters do nothing
 * until onCreate has run. On dismissal the popup removes its fragments and clears the popup and
 * tabLayout fields only if they still point at itself.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.ui.adapter.FragmentAdapter;
import cn.quaviro.dfchatlib.ui.fragment.kefu.KeFuLineUpFragment;
import cn.quaviro.dfchatlib.ui.fragment.kefu.KeFuPassOnFragment;
import cn.quaviro.dfchatlib.ui.fragment.kefu.MineReceptionFragment;
import com.gt.magicbox.app.widget.CustomScrollViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance keeps the open popup and its TabLayout until it is dismissed, so tab titles can be updated
 * while it is open.
 */
public class KeFuCustomerBottomPopup {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static KeFuCustomerBottomPopup keFuCustomerBottomPopup;
    /**
     * The popup from the latest show call; it is cleared by that same popup's onDismiss.
     */
    private BasePopupView popup;
    /**
     * Null before the first popup's onCreate and after that popup is dismissed, which turns the
     * setters into no-ops.
     */
    private TabLayout tabLayout;
    /**
     * These counts are read only when a popup builds its titles; the setters change tab text but
     * not these fields.
     */
    private int lineUpNum;
    private int passOnNum;
    private int receptionNum;

    public static KeFuCustomerBottomPopup getInstance() {
        if (keFuCustomerBottomPopup == null) {
            synchronized (KeFuCustomerBottomPopup.class) {
                if (keFuCustomerBottomPopup == null) {
                    keFuCustomerBottomPopup = new KeFuCustomerBottomPopup();
                }
            }
        }
        return keFuCustomerBottomPopup;
    }

    /**
     * The counts must be stored before the popup is built, because its onCreate reads them from
     * these fields. A second call while a sheet is open replaces popup with the new one.
     */
    public void show(Context context, FragmentManager supportFragmentManager, int
            lineUpNum, int passOnNum, int receptionNum) {
        this.lineUpNum = lineUpNum;
        this.passOnNum = passOnNum;
        this.receptionNum = receptionNum;
        popup = new XPopup.Builder(context).asCustom(new KfCustomPopup(context,
                supportFragmentManager)).show();
    }

    /**
     * Does nothing when no popup is recorded, for example before show or after the sheet has
     * closed.
     */
    public void dismiss(){
        if (null!=popup){
            popup.dismiss();
        }
    }

    /**
     * Tab 0 is the line-up tab, following the order of the titles in onCreate; the count check
     * skips the update when the tabs have not been built.
     */
    public void setTabTextLineUp(Context context, int lineUpNum) {
        if (null==context){
            return;
        }
        if (null!=tabLayout&&tabLayout.getTabCount()>0&&null!=tabLayout.getTabAt(0)){
             tabLayout.getTabAt(0).setText(context.getString(R.string.line_up, lineUpNum));
        }
    }


    /**
     * Updates tab 1, the pass-on tab, and only when at least two tabs exist.
     */
    public void setTabTextPassOn(Context context, int passOn) {
        if (null==context){
            return;
        }
        if (null!=tabLayout&&tabLayout.getTabCount()>1&&null!=tabLayout.getTabAt(1)){
            tabLayout.getTabAt(1).setText(context.getString(R.string.pass_on,passOn));
        }
    }

    /**
     * Updates tab 2, the reception tab, and only when all three tabs exist.
     */
    public void setTabTextReception(Context context, int reception) {
        if (null==context){
            return;
        }
        if (null!=tabLayout&&tabLayout.getTabCount()>2&&null!=tabLayout.getTabAt(2)){
            tabLayout.getTabAt(2).setText(context.getString(R.string.reception_num,reception));
        }
    }

    private class KfCustomPopup extends BottomPopupView {
        private Context mContext;
        private FragmentManager supportFragmentManager;
        /**
         * The pages are created in onCreate and kept here so onDismiss can remove exactly these
         * fragments.
         */
        private List<Fragment> scanViews = new ArrayList<>();

        public KfCustomPopup(Context context, FragmentManager supportFragmentManager) {
            super(context);
            mContext = context;
            this.supportFragmentManager = supportFragmentManager;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_kefu_bottom_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Writes the outer instance's field, so the singleton's setters reach this popup's
            // tabs.
            tabLayout = (TabLayout) findViewById(R.id.popKFTabLayout);
            CustomScrollViewPager mViewPager = (CustomScrollViewPager) findViewById(R.id.popKFViewPager);
            List<String> scanTags = new ArrayList<>();
            // Each title is formatted from a resource with its stored count, for example line_up
            // with 3.
            scanTags.add(mContext.getString(R.string.line_up,lineUpNum));
            scanTags.add(mContext.getString(R.string.pass_on,passOnNum));
            scanTags.add(mContext.getString(R.string.reception_num,receptionNum));
            scanViews.add(new KeFuLineUpFragment());
            scanViews.add(new KeFuPassOnFragment());
            scanViews.add(new MineReceptionFragment());
            // scanViews and scanTags must stay in the same order, because page i is shown under
            // title i.
            mViewPager.setAdapter(new FragmentAdapter(supportFragmentManager, scanViews, scanTags));
            mViewPager.setCurrentItem(0);
            for (int i = 0; i < scanTags.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(scanTags.get(i)));
            }
            // Links the tabs and the pager, so tapping a tab changes the page and swiping moves
            // the selection.
            tabLayout.setupWithViewPager(mViewPager);
        }

        /**
         * The pages' tags in the home's fragment manager are made from the pager's id, so the closed
         * popup's pages are removed: a popup opened again finds none of them and adds its own.
         */
        @Override
        protected void onDismiss() {
            super.onDismiss();
            // commitNowAllowingStateLoss removes the pages at once and does not throw if the
            // host's state is already saved, so the pages are gone before another popup adds its
            // own.
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            for (Fragment page : scanViews) {
                transaction.remove(page);
            }
            transaction.commitNowAllowingStateLoss();
            // The identity check keeps an older popup that closes late from clearing the reference
            // to a newer one.
            if (popup == this) {
                popup = null;
            }
            // findViewById returns this popup's own TabLayout, so the field is only cleared when
            // it still belongs to this popup.
            if (tabLayout == findViewById(R.id.popKFTabLayout)) {
                tabLayout = null;
            }
        }
    }
}
