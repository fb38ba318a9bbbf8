/*
 * Static helpers that drive WeChat through its open SDK: requesting authorization, opening a mini
 * program, and sharing mini-program cards to a chat. Each call builds a fresh IWXAPI on the
 * application context, registers the app id, checks that WeChat is installed, and then either
 * sends one request or shows an install toast. Responses arrive asynchronously in WXEntryActivity,
 * whose handling of authorization depends on the state string set here.
 */
package com.gt.magicbox.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.gt.magicbox.R;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.ExecutionException;

public class WxUtil {


    /**
     * Requests user-info authorization with state "mini", which WXEntryActivity treats as neither
     * login nor bind, so the returned code is exchanged with the backend through getWxOauth.
     */
    public static void init() {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "mini";
            api.sendReq(req);
        } else
            ToastUtil.getInstance().showToast("请下载并安装微信");
    }


    /**
     * 注册到微信
     */
    public static void regToWx(String extData) {
        // 微信平台注册
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID", false);
        // extData becomes the request state: "login" or "bind" make WXEntryActivity post the
        // matching event, and any other value sends the code to the backend exchange.
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = extData;
            api.sendReq(req);
        } else {
            ToastUtil.getInstance().showToast("请下载并安装微信");
        }
    }

    /**
     * 打开指定小程序
     */
    public static void toCrmVasId(String id) {
        // Only a null id is rejected here; the id is otherwise passed to WeChat as given.
        if (id == null) {
            ToastUtil.getInstance().showToast("未配置小程序");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            // No path is set, so the mini program opens at its default page; the response reaches
            // WXEntryActivity, which posts event 24 and closes.
            final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = id;
            api.sendReq(req);
        } else {
            ToastUtil.getInstance().showToast("请下载并安装微信");
        }
    }


    /**
     * Works the same way as toCrmVasId but also opens wxPath inside the mini program.
     */
    public static void toApplet(String wxUserId, String wxPath) {
        if (wxUserId == null) {
            ToastUtil.getInstance().showToast("未配置小程序");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxUserId;
            req.path = wxPath;
            api.sendReq(req);
        } else {
            ToastUtil.getInstance().showToast("请下载并安装微信");
        }
    }


    /**
     * Shares a mini-program card to a single chat session, using a bundled drawable as the
     * thumbnail and a fixed page as webpageUrl; if decoding returns null, the card is sent without
     * a thumbnail.
     */
    public static void shareApplet(Context c, String wxUserId, String wxPath, String title, String desc) {
        if (wxUserId == null) {
            ToastUtil.getInstance().showToast("未配置小程序");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.userName = wxUserId;
            miniProgramObj.path = wxPath;
            miniProgramObj.webpageUrl = "https://www.shop.example/";
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;
            msg.description = desc;

            Bitmap bmp = BitmapFactory.decodeResource(c.getApplicationContext().getResources(), R.drawable.share_wechat_coupon);
            if (bmp != null) msg.setThumbImage(bmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, so two shares made in
            // the same millisecond get equal ids.
            req.transaction = "" + System.currentTimeMillis();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            ToastUtil.getInstance().showToast("请下载并安装微信");
        }
    }


    /**
     * Like shareApplet, but every card field comes from the caller, including the mini-program
     * type and the share-ticket flag, and the thumbnail is downloaded from imgUrl.
     */
    public static void shareToMiniWX(String title, String desc, String webUrl, String path, String miniUserName, boolean isShareTicket, int type, String imgUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = webUrl;//兼容低版本地页url
            miniProgramObj.path = path;
            miniProgramObj.userName = miniUserName; //小程序原始id
            miniProgramObj.withShareTicket = isShareTicket;
            miniProgramObj.miniprogramType = type;

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;
            msg.description = desc;
            // getThumbData waits on Glide's future until the image loads, and Glide requires that
            // wait to happen off the main thread.
            Bitmap bmp = getThumbData(imgUrl);
            if (bmp != null) msg.setThumbImage(bmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "" + System.currentTimeMillis();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            ToastUtil.getInstance().showToast("请下载并安装微信");
        }
    }

    /**
     * Returns the loaded bitmap, or null if loading fails or is interrupted; the caller then
     * shares without a thumbnail.
     */
    private static Bitmap getThumbData(String imgUrl) {
        try {
            Bitmap bmp = Glide.with(MyApplication.getAppContext()).asBitmap().load(imgUrl).submit().get();
            if (bmp != null) return bmp;
        } catch (ExecutionException e) {

        } catch (InterruptedException e) {

        }
        return null;
    }

    public static boolean isWXAppInstalled() {
        // Checks installation only, passing no app id and registering nothing.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), null);
        return api.isWXAppInstalled();
    }
}
