package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.InfoFriendActivity;
import cn.quaviro.dfchatlib.ui.activity.moment.MomentActivity;
import cn.quaviro.dfchatlib.ui.activity.moment.impl.DfMomentAndroidInterface;
import cn.quaviro.dfchatlib.ui.fragment.MomentFragment;

import com.gt.magicbox.app.webview.H5TestPage;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The moments tab loads the moments H5 with the user's token; the page opens a friend's profile through the
 * bridge (a stranger's is refused), and a moment posted in the post page reloads the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void feedOpensFriendsAndReloadsAfterAPost() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person friend = new ChatTestSupport.Person();
        ChatTestSupport.befriend(friend);
        Application app = RuntimeEnvironment.getApplication();

        AppHost.clickText(app.getString(R.string.moment));
        WebView feed = H5TestPage.webView(ChatTestSupport.tabPage(MomentFragment.class).getView());
        String repo = System.getProperty("magicbox.backend.url") + "h5/repo/#/?";
        ChatTestSupport.waitUntil(() -> shadowOf(feed).getLastLoadedUrl() != null);
        assertTrue(shadowOf(feed).getLastLoadedUrl(), shadowOf(feed).getLastLoadedUrl().startsWith(repo));
        DfMomentAndroidInterface page = (DfMomentAndroidInterface) shadowOf(feed).getJavascriptInterface("dfAndroidApp");
        assertEquals(SpChat.getToken(), page.getToken());

        page.goToPersonDetail(new ChatTestSupport.Person().account);
        ChatTestSupport.waitUntil(() -> app.getString(R.string.not_friend_tip).equals(ChatTestSupport.lastToast()));
        page.goToPersonDetail(friend.account);
        assertEquals(InfoFriendActivity.class.getName(), AppHost.nextStarted(ChatTestSupport.home).getComponent().getClassName());

        AppHost.click(ChatTestSupport.chatTab().getView().findViewById(R.id.create_group_btn_layout));
        ChatTestSupport.waitUntil(() -> AppHost.findView(R.id.morePostNews) != null);
        AppHost.click(AppHost.findView(R.id.morePostNews));
        Intent open = AppHost.nextStarted(ChatTestSupport.home);
        MomentActivity post = AppHost.launch(open);
        WebView form = H5TestPage.webView(post.getWindow().getDecorView());
        assertEquals(open.getStringExtra(MomentActivity.LOAD_URL), shadowOf(form).getLastLoadedUrl());
        ((DfMomentAndroidInterface) shadowOf(form).getJavascriptInterface("dfAndroidApp")).setRefreshMode(1);
        ChatTestSupport.waitUntil(() -> post.isFinishing() && shadowOf(feed).getReloadInvocations() == 1);
    }

    @Test
    public void everyPickedVideoIsUploaded() throws Exception {
        ChatTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        MomentActivity post = AppHost.launch(new Intent(app, MomentActivity.class)
                .putExtra(MomentActivity.LOAD_URL, cn.quaviro.dfchatlib.app.ChatWebUrl.postNewsUrl(app, SpChat.getToken())));
        WebView form = H5TestPage.webView(post.getWindow().getDecorView());
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        for (String name : new String[]{"first.mp4", "second.mp4"}) {
            java.io.File video = new java.io.File(app.getCacheDir(), name);
            java.nio.file.Files.write(video.toPath(), name.getBytes("US-ASCII"));
            picked.add(video.getPath());
        }
        int stored = standin.backend.AppBaseApi.OSS_OBJECTS.size();

        // the post page asks for media from the album; the user picks two videos
        ((DfMomentAndroidInterface) shadowOf(form).getJavascriptInterface("dfAndroidApp")).multiUploadMedia("{\"type\":2}");
        ChatTestSupport.waitUntil(() -> shadowOf(post).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(post).getNextStartedActivityForResult();
        shadowOf(post).receiveResult(album.intent, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        ChatTestSupport.waitUntil(() -> standin.backend.AppBaseApi.OSS_OBJECTS.size() == stored + 2);
    }

}
