package com.gt.magicbox.bill;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.about.WebAgreementActivity;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.CoreApi;
import standin.backend.SalesApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop's pay-the-bill code from the home ⋯ menu; a shop that takes no pay way is sent to its wallet. */
@RunWith(RobolectricTestRunner.class)
public class PreferentialPayBillTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Logs a new account in and opens 买单 from the home screen's ⋯ menu. */
    private static PreferentialPayBillActivity openFromHome(CoreApi.Account account) {
        MainAppActivity home = MainAppActivityTest.home(account, "billpass1");
        AppHost.click(home.findViewById(R.id.moreLayout));
        AppHost.click(AppHost.findView(R.id.main_pay_the_bill_rl));
        return AppHost.launch(AppHost.nextStarted(home));
    }

    private static void enterAmount(String amount) {
        AppHost.waitFor("the amount input", () -> AppHost.findView(R.id.main_popup_single_input_et) != null);
        ((EditText) AppHost.findView(R.id.main_popup_single_input_et)).setText(amount);
        AppHost.click(AppHost.findView(R.id.main_popup_single_btn_ok));
    }

    @Test
    public void codeTakesAFixedAmountAndDropsItAgain() {
        CoreApi.Account account = CoreApi.addAccount("j31user", "billpass1", null, 0);
        SalesApi.PayBillCode code = SalesApi.payBillCode(CoreApi.addShop(account, "买单店"));
        PreferentialPayBillActivity bill = openFromHome(account);
        AppHost.waitFor("the code", () -> bill.findViewById(R.id.main_preferential_pay_bill_code_pb).getVisibility() == View.GONE);
        assertEquals("买单店", ((TextView) bill.findViewById(R.id.main_preferential_pay_bill_shop_name_tv)).getText().toString());
        TextView setMoney = bill.findViewById(R.id.main_preferential_pay_bill_set_money_tv);
        TextView money = bill.findViewById(R.id.main_preferential_pay_bill_money_tv);

        AppHost.click(setMoney);
        enterAmount("0");
        assertEquals("", money.getText().toString());
        AppHost.click(setMoney);
        enterAmount("12.5");
        assertEquals("￥12.5", money.getText().toString());
        AppHost.waitFor("the amount saved", () -> code.amount == 12.5);
        AppHost.click(setMoney);
        assertEquals("设置金额", setMoney.getText().toString());
        assertEquals(View.GONE, money.getVisibility());

        AppHost.click(bill.findViewById(R.id.main_preferential_pay_bill_introduction_tv));
        Intent explain = AppHost.nextStarted(bill);
        assertEquals(WebAgreementActivity.class.getName(), explain.getComponent().getClassName());
        assertTrue(explain.getStringExtra("web_url").endsWith("h5/pay-bill/explain"));
    }

    /** An amount typed over the whole of a selected one replaces it; the limit is checked on the new amount. */
    @Test
    public void amountTypedOverTheSelectedOneReplacesIt() {
        CoreApi.Account account = CoreApi.addAccount("j31retype", "billpass1", null, 0);
        SalesApi.PayBillCode code = SalesApi.payBillCode(CoreApi.addShop(account, "改价店"));
        PreferentialPayBillActivity bill = openFromHome(account);
        AppHost.waitFor("the code", () -> bill.findViewById(R.id.main_preferential_pay_bill_code_pb).getVisibility() == View.GONE);
        AppHost.click(bill.findViewById(R.id.main_preferential_pay_bill_set_money_tv));
        AppHost.waitFor("the amount input", () -> AppHost.findView(R.id.main_popup_single_input_et) != null);
        EditText input = (EditText) AppHost.findView(R.id.main_popup_single_input_et);
        input.setText("99999");
        input.getText().replace(0, input.length(), "5");
        AppHost.click(AppHost.findView(R.id.main_popup_single_btn_ok));
        assertEquals("￥5", ((TextView) bill.findViewById(R.id.main_preferential_pay_bill_money_tv)).getText().toString());
        AppHost.waitFor("the amount saved", () -> code.amount == 5);
    }

    @Test
    public void shopWithoutPayWaysIsSentToItsWallet() {
        CoreApi.Account account = CoreApi.addAccount("j31nopay", "billpass1", null, 0);
        SalesApi.PayBillCode code = SalesApi.payBillCode(CoreApi.addShop(account, "未开通店"));
        code.aliPay = 0;
        code.weChatPay = 0;
        PreferentialPayBillActivity bill = openFromHome(account);
        AppHost.waitFor("the open-payment notice", () -> AppHost.findView(R.id.warn_dialog_cancel) != null);
        AppHost.click(AppHost.findView(R.id.warn_dialog_cancel));
        Intent wallet = AppHost.nextStarted(bill);
        assertEquals(AppWebActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getStringExtra("url").contains("h5/wallet"));
        assertTrue(bill.isFinishing());
    }
}
