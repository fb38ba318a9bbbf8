package com.gt.magicbox.app.baidu_face;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.gt.magicbox.bean.H5IdBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.ToastUtil;

/**
 * 人脸活体检测 + 身份证核验（H5 faceLivenessAndIdCheck）：结果经 RxH5UpdateBean(57) 交给页面的 faceCallBack。
 * 活体检测要由授权通过的人脸 SDK 提供；SDK 的授权检查（AppWebActivity.startFaceLiveness 里的 initialize）
 * 不通过时 SDK 不可用，这里把失败结果返回给页面并关闭。
 */
public class FaceLivenessExpActivity extends AppCompatActivity {
    /**
     * 人脸 SDK 未授权
     */
    public static final int CODE_LICENSE_REFUSED = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H5IdBean idBean = (H5IdBean) getIntent().getSerializableExtra("H5IdBean");
        JSONObject result = new JSONObject();
        result.put("code", CODE_LICENSE_REFUSED);
        result.put("msg", "人脸识别未授权，无法进行活体检测");
        if (idBean != null) {
            result.put("cardNo", idBean.getCardNo());
            result.put("name", idBean.getName());
        }
        ToastUtil.getInstance().showToast("人脸识别未授权");
        RxBus.get().post(new RxH5UpdateBean(result.toJSONString(), RxH5UpdateBean.ACTION_FACE_LIVENESS_CALLBACK));
        finish();
    }
}
