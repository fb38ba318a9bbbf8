package com.gt.magicbox.app.about;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.H5TestPage;
import com.gt.magicbox.scan.OpsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The official-site page's more menu copies the page link. */
@RunWith(RobolectricTestRunner.class)
public class WebAgreementTest {


    @Test
    public void moreMenuCopiesTheLink() {
        String url = OpsTestSupport.startBackendUrl() + "static/agreement/statement-df.html";
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().putExtra(WebAgreementActivity.WEB_URL, url)
                .putExtra("web_title", app.getString(R.string.duofriend_address));
        WebAgreementActivity activity = Robolectric.buildActivity(WebAgreementActivity.class, intent).setup().get();
        // the web engine reports the loaded page (Robolectric's WebView loads nothing itself)
        WebView page = H5TestPage.webView(activity.getWindow().getDecorView());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        click(activity, R.id.base_toolbar_more_dot_layout);
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.moreListRecyclerView);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 400);
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getText().toString());
    }
}
