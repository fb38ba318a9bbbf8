package com.gt.magicbox.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;

import com.gt.magicbox.R;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.member.MemberInfoActivity;
import com.gt.magicbox.pay.SalesTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.SalesApi;

import static com.gt.magicbox.pay.SalesTestSupport.click;
import static com.gt.magicbox.pay.SalesTestSupport.text;
import static com.gt.magicbox.pay.SalesTestSupport.waitFor;
import static com.gt.magicbox.pay.SalesTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A physical NFC card issued to a member from the member's card screen, then shown and unbound; another member's card is refused. */
@RunWith(RobolectricTestRunner.class)
public class NfcCardTest {
    private static int phones;

    @BeforeClass
    public static void backend() {
        SalesTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        SalesTestSupport.signIn();
    }

    private static SalesApi.Member newMember() throws Exception {
        return SalesApi.addMember("1370047" + String.format("%04d", ++phones), 1, 11);
    }

    /** Opens the member's card screen and taps 实体卡, which leads to issuing or to the issued card. */
    private static Intent openCardAction(SalesApi.Member member) {
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class, new Intent().putExtra("strId", member.cardNo)).setup().get();
        waitFor(() -> member.cardNo.equals(text(info, R.id.cardNO)));
        click(info, R.id.memberInfoActivity_textView_apply_card);
        return waitForStarted(info);
    }

    /** A card held to the phone: the system hands its tag to NFCRedirectionActivity. */
    private static void tapCard(byte... id) {
        Robolectric.buildActivity(NFCRedirectionActivity.class,
                new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id)).create();
    }

    @Test
    public void tappedCardIsIssuedToTheMember() throws Exception {
        SalesApi.Member member = newMember();
        NFCApplyCardActivity apply = Robolectric.buildActivity(NFCApplyCardActivity.class, openCardAction(member)).setup().get();
        tapCard((byte) 0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3);
        waitFor(() -> apply.findViewById(R.id.nfcApplyCardActivity_relativeLayout_step2_success).getVisibility() == View.VISIBLE);
        assertEquals("04A1B2C3", member.nfcCardNo);
        assertEquals("绑定卡号：******C3", text(apply, R.id.nfcApplyCardActivity_textView_step2_cardNumber));
    }

    @Test
    public void issuedCardIsShownAndUnbound() throws Exception {
        SalesApi.Member member = newMember();
        member.nfcCardNo = "04D5E6F7";
        Intent detailIntent = openCardAction(member);
        assertEquals(NFCApplyCardDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NFCApplyCardDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> "******F7".equals(text(detail, R.id.nfcApplyCardDetail_textView_NFCCardNo)));
        click(detail, R.id.nfcApplyCardDetail_relativeLayout_unbunging);
        AppHost.click(AppHost.findView(R.id.pop_tips_button_positive));
        // the screen closes with result 1 once the server has unbound the card
        waitFor(detail::isFinishing);
        assertEquals("", member.nfcCardNo);
        assertEquals(1, shadowOf(detail).getResultCode());
    }

    @Test
    public void cardOfAnotherMemberIsRefused() throws Exception {
        newMember().nfcCardNo = "0A0B0C0D";
        SalesApi.Member member = newMember();
        Robolectric.buildActivity(NFCApplyCardActivity.class, openCardAction(member)).setup();
        tapCard((byte) 0x0A, (byte) 0x0B, (byte) 0x0C, (byte) 0x0D);
        waitFor(() -> "该实体卡已绑定其他会员".equals(SalesTestSupport.lastToast()));
        assertEquals("", member.nfcCardNo);
    }
}
