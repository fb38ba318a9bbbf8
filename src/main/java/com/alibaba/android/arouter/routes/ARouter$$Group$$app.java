/*
 * Fills a caller-supplied map for the "app" group, binding eight string paths to activity classes
 * so a router can look up a destination class by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gt.magicbox.app.appraise.AppraiseActivity;
import com.gt.magicbox.app.camera.FlowCameraActivity;
import com.gt.magicbox.app.camera.RecordVideoActivity;
import com.gt.magicbox.app.login_helper.HelperActivity;
import com.gt.magicbox.app.push.MessageInfoActivity;
import com.gt.magicbox.app.switchs.ChatOtherAccountActivity;
import com.gt.magicbox.app.video.TrimVideoActivity;
import com.gt.magicbox.login.v2.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state, so loadInto can run any number of times; each run writes the same eight entries
 * and replaces any earlier values under those keys.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each entry is keyed by the mixed-case path, but its metadata stores a fully lowercased
        // copy of that path, e.g. "/app/FlowCameraActivity" keeps "/app/flowcameraactivity"; every
        // entry passes -1 and Integer.MIN_VALUE unchanged.
        atlas.put("/app/FlowCameraActivity", RouteMeta.build(RouteType.ACTIVITY, FlowCameraActivity.class, "/app/flowcameraactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/RecordVideoActivity", RouteMeta.build(RouteType.ACTIVITY, RecordVideoActivity.class, "/app/recordvideoactivity", "app", null, -1, Integer.MIN_VALUE));
        // Only route that declares parameters: an anonymous HashMap names two extras, videoPath
        // and videoMaxTime, each with its integer code, while every other route passes null.
        atlas.put("/app/TrimVideoActivity", RouteMeta.build(RouteType.ACTIVITY, TrimVideoActivity.class, "/app/trimvideoactivity", "app", new HashMap<String, Integer>() {{put("videoPath", 8); put("videoMaxTime", 4); }}, -1, Integer.MIN_VALUE));
        atlas.put("/app/appraise/AppraiseActivity", RouteMeta.build(RouteType.ACTIVITY, AppraiseActivity.class, "/app/appraise/appraiseactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/login_helper/HelperActivity", RouteMeta.build(RouteType.ACTIVITY, HelperActivity.class, "/app/login_helper/helperactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/push/MessageInfoActivity", RouteMeta.build(RouteType.ACTIVITY, MessageInfoActivity.class, "/app/push/messageinfoactivity", "app", null, -1, Integer.MIN_VALUE));
        atlas.put("/app/switchs/ChatOtherAccountActivity", RouteMeta.build(RouteType.ACTIVITY, ChatOtherAccountActivity.class, "/app/switchs/chatotheraccountactivity", "app", null, -1, Integer.MIN_VALUE));
    }
}
