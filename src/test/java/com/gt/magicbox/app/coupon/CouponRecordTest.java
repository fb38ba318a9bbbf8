package com.gt.magicbox.app.coupon;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.OnlyCouponListActivity;
import com.gt.magicbox.app.coupon.distribute.record.RecordListAdapter;
import com.gt.magicbox.app.coupon.distribute.record.RecordListFragment;
import com.gt.magicbox.app.coupon.distribute.record.RemarkEditActivity;
import com.gt.magicbox.app.coupon.distribute.record.widget.RemarkListDialog;
import com.gt.magicbox.bean.CouponRecordDataBean;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sent and redeemed coupon records (with the way each was sent), voiding a sent coupon and tagging a record. */
@RunWith(RobolectricTestRunner.class)
public class CouponRecordTest {

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        CouponSendTest.couponsEnabled();
    }

    /** The records list of the given kind on the 数据统计 tab. */
    private static RecyclerView records(CouponActivity coupons, int type) {
        coupons.appViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // the tab bar of the records page puts its pages in the activity
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecordListFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no records of type " + type);
    }

    private static List<CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean> rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof RecordListAdapter) return ((RecordListAdapter) adapter).getDataList();
        // the swipe list wraps the app's adapter
        for (java.lang.reflect.Field f : adapter.getClass().getDeclaredFields()) {
            if (RecyclerView.Adapter.class.isAssignableFrom(f.getType())) {
                try {
                    f.setAccessible(true);
                    Object inner = f.get(adapter);
                    if (inner instanceof RecordListAdapter) return ((RecordListAdapter) inner).getDataList();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("not a record list");
    }

    private static int positionOf(RecyclerView list, SalesApi.SentCoupon coupon) {
        List<CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getReceiveId() == coupon.id) return i;
        return -1;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shows(View row, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static SwipeMenuView menu(View view) {
        if (view instanceof SwipeMenuView && ((SwipeMenuView) view).getChildCount() > 0) return (SwipeMenuView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeMenuView found = menu(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aSentCouponIsListedAndVoided() throws Exception {
        SalesApi.SentCoupon coupon = SalesApi.sendCoupon(2002, "13700000052");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView sent = records(coupons, RecordListFragment.TYPE_SEND);
        waitFor(() -> sent.getAdapter() != null && positionOf(sent, coupon) >= 0);
        int position = positionOf(sent, coupon);
        assertEquals("9折券", rows(sent).get(position).getTitle());

        // the row's swipe menu offers voiding
        menu(row(sent, position)).getChildAt(0).performClick();
        PayTimeoutDialog confirm = (PayTimeoutDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定作废当前优惠券吗？", confirm.getTitle().getText().toString());
        confirm.getRightButton().performClick();
        waitFor(() -> coupon.state == 2);
        waitFor(() -> rows(sent).get(position).getState() == 6);
    }

    @Test
    public void aCouponGivenFromTheCrmKeepsItsWayOfSendingInTheRecords() throws Exception {
        String phone = "13700000054";
        SalesApi.addMember(phone, 1, 0);
        // the CRM page's gift (giveCouponAsGift) opens the coupon list for the customer; the app sends it as sendType 9
        OnlyCouponListActivity gift = Robolectric.buildActivity(OnlyCouponListActivity.class,
                new Intent().putExtra("mobilePhone", phone).putExtra("type", 2)).setup().get();
        CouponSendTest.rowView(CouponSendTest.loadedRows(gift), "9折券", R.id.rightLayout).performClick();
        waitFor(() -> SalesApi.couponsOf(phone).size() == 1);
        SalesApi.SentCoupon coupon = SalesApi.couponsOf(phone).get(0);

        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView sent = records(coupons, RecordListFragment.TYPE_SEND);
        waitFor(() -> sent.getAdapter() != null && positionOf(sent, coupon) >= 0);
        assertEquals(9, rows(sent).get(positionOf(sent, coupon)).getSendType());
        // 9 is none of the ways the record names (微信好友 is 1): the row has its sender but no way of sending
        assertTrue(shows(row(sent, positionOf(sent, coupon)), "派券人"));
        assertFalse(shows(row(sent, positionOf(sent, coupon)), "派券方式"));
    }

    @Test
    public void aRedeemedCouponIsListedAndTagged() throws Exception {
        SalesApi.SentCoupon coupon = SalesApi.sendCoupon(2003, "13700000053");
        coupon.state = 1;
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView redeemed = records(coupons, RecordListFragment.TYPE_VERIFICATION);
        waitFor(() -> redeemed.getAdapter() != null && positionOf(redeemed, coupon) >= 0);
        int position = positionOf(redeemed, coupon);

        // a first tag is written, then put on the record
        row(redeemed, position).findViewById(R.id.editIcon).performClick();
        RemarkListDialog tags = (RemarkListDialog) ShadowDialog.getLatestDialog();
        tags.findViewById(R.id.addIcon).performClick();
        Intent toEdit = waitForStarted(coupons);
        RemarkEditActivity edit = Robolectric.buildActivity(RemarkEditActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.remarkEditText)).setText("老顾客");
        click(edit, R.id.saveButton);
        assertTrue(edit.isFinishing());

        RecyclerView tagList = tags.findViewById(R.id.reasonRecyclerView);
        waitFor(() -> tagList.getAdapter() != null && tagList.getAdapter().getItemCount() == 1);
        tagList.measure(0, 0);
        tagList.layout(0, 0, 1080, 2000);
        tagList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reasonTextView).performClick();
        waitFor(() -> "老顾客".equals(rows(redeemed).get(positionOf(redeemed, coupon)).getRemark()));
    }
}
