package com.gt.magicbox.member;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.MemberConsumeBean;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.pay.new_pay.CashPayFragment;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.lastToast;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue a member card, open it, recharge it, use a time card, list the consumption. */
@RunWith(RobolectricTestRunner.class)
public class MemberFlowTest {
    private static int phones = 0;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static String newPhone() {
        return "1381234" + String.format("%04d", ++phones);
    }

    private AddMemberActivity openAddMember(String phone) {
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        waitFor(() -> !text(add, R.id.memberCardLevel).isEmpty());
        ((EditText) add.findViewById(R.id.phoneEditText)).setText(phone);
        click(add, R.id.get_identifying_code);
        // sent, and the screen has the answer (its button counts down)
        waitFor(() -> !SalesApi.lastSms(phone).isEmpty() && !add.findViewById(R.id.get_identifying_code).isEnabled());
        return add;
    }

    @Test
    public void addedMemberGetsACardAfterTheSmsCode() throws Exception {
        String phone = newPhone();
        AddMemberActivity add = openAddMember(phone);
        List<String> sms = SalesApi.lastSms(phone);
        Matcher code = Pattern.compile("(\\d{4})").matcher(sms.get(sms.size() - 1));
        assertTrue(code.find());
        ((EditText) add.findViewById(R.id.identifyingEditText)).setText(code.group(1));
        click(add, R.id.confirmButton);

        Intent done = waitForStarted(add);
        assertEquals(RechargeTimeSuccessActivity.class, SalesTestSupport.target(done));
        assertTrue(done.getBooleanExtra("isSuccess", false));
        SalesApi.Member member = SalesApi.memberByPhone(phone);
        assertNotNull(member);
        assertEquals("折扣卡", member.ctName);
    }

    @Test
    public void wrongSmsCodeIssuesNoCard() {
        String phone = newPhone();
        AddMemberActivity add = openAddMember(phone);
        ((EditText) add.findViewById(R.id.identifyingEditText)).setText("xxxx");
        click(add, R.id.confirmButton);
        assertEquals("验证码错误", lastToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertNull(SalesApi.memberByPhone(phone));
    }

    private MemberInfoActivity openCard(SalesApi.Member member) {
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class,
                new Intent().putExtra("strId", member.cardNo)).setup().get();
        waitFor(() -> member.cardNo.equals(text(info, R.id.cardNO)));
        return info;
    }

    private static <T extends Fragment> T fragment(NewCodePayActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void storedValueCardIsRechargedInCash() throws Exception {
        SalesApi.Member member = SalesApi.addMember(newPhone(), 3, 31);
        MemberInfoActivity info = openCard(member);
        assertEquals("储值卡", text(info, R.id.cardName));
        click(info, R.id.balanceLayout);
        MemberRechargeNewActivity recharge = Robolectric.buildActivity(MemberRechargeNewActivity.class, waitForStarted(info)).setup().get();
        ((EditText) recharge.findViewById(R.id.moneyEditText)).setText("100");
        click(recharge, R.id.confirmVerification);

        Intent checkout = waitForStarted(recharge);
        assertEquals(NewCodePayActivity.TYPE_MEMBER_RECHARGE, checkout.getIntExtra("customerType", -1));
        NewCodePayActivity pay = Robolectric.buildActivity(NewCodePayActivity.class, checkout).setup().get();
        waitFor(() -> pay.orderID != 0);
        CashPayFragment cash = fragment(pay, CashPayFragment.class);
        ((EditText) cash.getView().findViewById(R.id.realPay)).setText("100");
        cash.onViewClicked();
        waitFor(() -> member.money == 100);
    }

    @Test
    public void timeCardUseTakesOffOneVisit() throws Exception {
        SalesApi.Member member = SalesApi.addMember(newPhone(), 4, 41);
        member.frequency = 3;
        MemberInfoActivity info = openCard(member);
        assertEquals("3", text(info, R.id.timeCardValue));
        click(info, R.id.timeCardLayout);
        Activity use = Robolectric.buildActivity(TimeVerificationActivity.class, waitForStarted(info)).setup().get();
        // The screen ignores a tap within a second of the clock's start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(use, R.id.confirmVerification);
        waitFor(() -> member.frequency == 2);
    }

    @Test
    public void consumptionListShowsTheRecharge() throws Exception {
        SalesApi.Member member = SalesApi.addMember(newPhone(), 3, 31);
        SalesApi.recharge(member, 50, "MB1");
        MemberConsumeActivity list = Robolectric.buildActivity(MemberConsumeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aTypePickedAndUnpickedInTheFilterListsEveryType() throws Exception {
        SalesApi.Member member = SalesApi.addMember(newPhone(), 3, 31);
        SalesApi.recharge(member, 30, "MBF" + member.cardNo);
        MemberConsumeActivity list = Robolectric.buildActivity(MemberConsumeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        click(list, R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        // 积分兑换 (the first type) tapped twice: no type chosen
        android.view.View first = ((android.view.ViewGroup) ((android.view.ViewGroup) filter.findViewById(R.id.checkGroup1)).getChildAt(0)).getChildAt(0);
        first.performClick();
        first.performClick();
        filter.findViewById(R.id.confirmFilter).performClick();
        List<MemberConsumeBean.DataBean.SubListBean> shown = ReflectionHelpers.getField(rows.getAdapter(), "dataList");
        waitFor(() -> shown.stream().anyMatch(row -> ("MBF" + member.cardNo).equals(row.getOrderCode())));
    }
}
