package com.gt.magicbox.app.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.CouponListFragment;
import com.gt.magicbox.app.coupon.distribute.MultiCouponListAdapter;
import com.gt.magicbox.app.coupon.distribute.OnlyCouponListActivity;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDetailActivity;
import com.gt.magicbox.app.coupon.distribute.detail.CouponQrCodeActivity;
import com.gt.magicbox.app.coupon.distribute.detail.pg_coupon.PackageCouponDetailActivity;
import com.gt.magicbox.app.coupon.distribute.detail.pg_coupon.PackageDetailCouponListAdapter;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.CouponPackageBean;
import com.gt.magicbox.bean.CouponPackageDetailBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.YhqBean;
import com.gt.magicbox.bean.YhqErpBean;
import com.gt.magicbox.coupon.new_impl.NewDistributeCouponFragmentAdapter;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.widget.SendCouponDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Send a coupon face to face (its code, SMS) and see coupon and package details; give one to a member. */
@RunWith(RobolectricTestRunner.class)
public class CouponSendTest {

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        couponsEnabled();
    }

    /** What sign-in and the workbench leave for the coupon screens: coupons on, the records overview page. */
    public static void couponsEnabled() {
        Hawk.put("LoginDataV2", new Gson().fromJson("{\"couponEnable\":true}", LoginDataV2.class));
        Hawk.put("WorkbenchIndexBean", new Gson().fromJson("{\"indexData\":{\"couponUrl\":\""
                + standin.backend.BackendServer.start().url() + "coupon-overview/\"}}", com.gt.magicbox.bean.WorkbenchIndexBean.class));
    }

    @Test
    public void workbenchOpensTheCouponsOfABusinessThatHasThem() {
        standin.backend.CoreApi.Account account = standin.backend.CoreApi.addAccount("j49user", "coupon123", null, 0);
        standin.backend.CoreApi.addShop(account, "优惠店");
        com.orhanobut.hawk.Hawk.deleteAll();
        com.gt.magicbox.app.MainAppActivity home = com.gt.magicbox.app.MainAppActivityTest.home(account, "coupon123");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // the workbench stores its index (the records page's address) on a pool thread
        waitFor(() -> Hawk.contains("WorkbenchIndexBean"));
        com.gt.magicbox.main.AppHost.clickText("优惠券");
        CouponActivity coupons = com.gt.magicbox.main.AppHost.launch(com.gt.magicbox.main.AppHost.nextStarted(home));
        assertEquals(View.GONE, coupons.findViewById(R.id.couponEnableLayout).getVisibility());
        waitFor(() -> loadedRows(coupons).getAdapter().getItemCount() > 0);
    }

    private static CouponListFragment couponList(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponListFragment) return (CouponListFragment) f;
        }
        throw new AssertionError("no coupon list");
    }

    /** The list of coupons once the packages and the coupons have loaded. */
    static RecyclerView loadedRows(FragmentActivity activity) {
        RecyclerView rows = couponList(activity).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 4);
        return rows;
    }

    private static int positionOf(RecyclerView rows, String name) {
        List<Object> items = ((MultiCouponListAdapter) rows.getAdapter()).getObjects();
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof CouponItemBean && name.equals(((CouponItemBean) o).getTitle())
                    || o instanceof CouponPackageBean && name.equals(((CouponPackageBean) o).getPgName())) return i;
        }
        throw new AssertionError("not listed: " + name);
    }

    /** The row's view with the given id, laid out as on screen. */
    static View rowView(RecyclerView rows, String name, int id) {
        int position = positionOf(rows, name);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 100000);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void sendsACouponBySmsFromItsCodeScreen() {
        String phone = "13700000049";
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView rows = loadedRows(coupons);

        rowView(rows, "满100减20", R.id.rightLayout).performClick();
        Intent toCode = waitForStarted(coupons);
        assertEquals(CouponQrCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals(2001L, toCode.getLongExtra("cardId", 0));

        CouponQrCodeActivity code = Robolectric.buildActivity(CouponQrCodeActivity.class, toCode).setup().get();
        waitFor(() -> code.findViewById(R.id.bottomShareLayout).getVisibility() == View.VISIBLE);
        code.findViewById(R.id.rightBottomLayout).performClick();
        PopupWindow sms = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sms.isShowing());
        ((EditText) sms.getContentView().findViewById(R.id.phoneEditText)).setText("1370000");
        sms.getContentView().findViewById(R.id.confirmButton).performClick();
        assertEquals("请输入正确的手机号码", lastToast());

        ((EditText) sms.getContentView().findViewById(R.id.phoneEditText)).setText(phone);
        sms.getContentView().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> "赠券成功".equals(lastToast()));
        assertEquals(1, SalesApi.couponsOf(phone).size());
        assertEquals("满100减20", SalesApi.couponsOf(phone).get(0).title());
        assertTrue(SalesApi.lastSms(phone).get(0).contains(SalesApi.couponsOf(phone).get(0).code));
    }

    @Test
    public void showsTheDetailsOfACouponAndOfAPackage() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView rows = loadedRows(coupons);

        rowView(rows, "9折券", R.id.centerLayout).performClick();
        Intent toDetail = waitForStarted(coupons);
        assertEquals(CouponDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, toDetail).setup().get();
        waitFor(() -> text(detail, R.id.title).equals("9折券"));
        RecyclerView rules = detail.findViewById(R.id.ruleRecyclerView);
        assertTrue(rules.getAdapter().getItemCount() > 0);

        rowView(rows, "新客礼包", 0).performClick();
        Intent toPackage = waitForStarted(coupons);
        assertEquals(PackageCouponDetailActivity.class.getName(), toPackage.getComponent().getClassName());
        assertEquals(3001L, toPackage.getLongExtra("pgId", 0));
        Activity pack = Robolectric.buildActivity(PackageCouponDetailActivity.class, toPackage).setup().get();
        waitFor(() -> {
            RecyclerView list = firstRecycler(pack.getWindow().getDecorView());
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        // and its rules: how it is received, who may receive it, how long it lasts
        RecyclerView packRules = pack.findViewById(R.id.thirdAreaRecyclerView);
        assertEquals(3, packRules.getAdapter() == null ? 0 : packRules.getAdapter().getItemCount());
    }

    @Test
    public void aPackagesGiftCouponShowsNoSpendingConditionOfARowBeforeIt() {
        // the row that showed the amount-off coupon is handed on to the gift coupon, as a list does with its rows
        List<CouponPackageDetailBean.DuofenCardContainVOListBean> coupons = List.of(new Gson().fromJson(
                "[{\"cardType\":2,\"cashLeastCost\":100,\"reduceCost\":20,\"num\":1},{\"cardType\":3,\"title\":\"饮品礼券\",\"num\":1}]",
                CouponPackageDetailBean.DuofenCardContainVOListBean[].class));
        Activity pack = Robolectric.buildActivity(PackageCouponDetailActivity.class).setup().get();
        PackageDetailCouponListAdapter adapter = new PackageDetailCouponListAdapter(pack, coupons);
        RecyclerView list = new RecyclerView(pack);
        list.setLayoutManager(new LinearLayoutManager(pack));
        PackageDetailCouponListAdapter.StateHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.centerTip)).getText().toString());
    }

    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void givesACouponToAMemberFromTheMembersPage() throws Exception {
        String phone = "13700000050";
        SalesApi.addMember(phone, 1, 0);
        Intent intent = new Intent().putExtra("mobilePhone", phone).putExtra("type", 2);
        OnlyCouponListActivity only = Robolectric.buildActivity(OnlyCouponListActivity.class, intent).setup().get();
        RecyclerView rows = loadedRows(only);

        // a coupon on sale (¥5) is given free only once confirmed
        rowView(rows, "10元代金券", R.id.rightLayout).performClick();
        SendCouponDialog confirm = (SendCouponDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定赠送", confirm.getRightButton().getText().toString());
        assertTrue(confirm.getContent().getText().toString().contains("￥5.0"));
        assertEquals(0, SalesApi.couponsOf(phone).size());
        confirm.getRightButton().performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        SendCouponDialog done = (SendCouponDialog) ShadowDialog.getLatestDialog();
        assertEquals("分享成功", done.getTip().getText().toString());
        assertEquals(1, SalesApi.couponsOf(phone).size());
        assertEquals("10元代金券", SalesApi.couponsOf(phone).get(0).title());

        done.getLeftButton().performClick();
        assertTrue(only.isFinishing());
    }

    /** The older distribute list (coupon.new_impl) draws a coupon's row, and a tap on it reports the row. */
    @Test
    public void olderDistributeListDrawsACouponRow() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(screen);
        rows.setLayoutManager(new LinearLayoutManager(screen));
        int[] tapped = {-1};
        NewDistributeCouponFragmentAdapter adapter = new NewDistributeCouponFragmentAdapter(screen, new YhqErpBean("通用", 0), (v, position) -> tapped[0] = position);
        YhqBean coupon = new YhqBean();
        coupon.setCardType(2);
        coupon.setReduceCost(20);
        coupon.setCashLeastCost(100);
        adapter.addData(Collections.singletonList(coupon));
        rows.setAdapter(adapter);
        screen.setContentView(rows);
        rows.measure(480, 800);
        rows.layout(0, 0, 480, 800);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("消费满100元可用", ((TextView) row.findViewById(R.id.newDistributeCouponFragment_item_textView_date)).getText().toString());
        row.findViewById(R.id.newDistributeCouponFragment_item_relativeLayout_yhq2).performClick();
        assertEquals(0, tapped[0]);
    }
}
