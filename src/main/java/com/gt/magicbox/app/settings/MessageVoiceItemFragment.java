/*
 * Shows one group of message-voice templates: a header built from a dictionary entry (logo,
 * description, introduction) and a list of voice setting rows below it. The host passes both in
 * the argument Bundle under the keys "DictionariesBean" and
 * "List<MessageVoiceBean.VoiceSettingBean>". onViewCreated reads them and initView fills the views
 * and wires the adapter callbacks. Tapping a row's voice control speaks its template demo through
 * BaiduTtsInitHelper. Toggling the switch, or picking a play count from a 1 to 5 picker, edits
 * that bean in place and posts it through updateVoiceSetting; the server reply is never applied
 * back to the screen.
 */
package com.gt.magicbox.app.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gt.ttsbaidu.BaiduTtsInitHelper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.widget.VoiceSettingItemAdapter;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.MessageVoiceBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MessageVoiceItemFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.industryLogo)
    ImageView industryLogo;
    @BindView(R.id.industryTextView)
    TextView industryTextView;
    @BindView(R.id.headerLayout)
    RelativeLayout headerLayout;
    @BindView(R.id.industryIntroduction)
    TextView industryIntroduction;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.leftTextView)
    TextView leftTextView;
    @BindView(R.id.rightTextView)
    TextView rightTextView;
    @BindView(R.id.tipLayout)
    RelativeLayout tipLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows for this tab, read from the arguments in onViewCreated and handed as is to
     * VoiceSettingItemAdapter; null when the Bundle lacks the key.
     */
    List<MessageVoiceBean.VoiceSettingBean> voiceSettingBeanList;
    /**
     * Header data for this tab; when null, initView returns at once and neither the header nor the
     * list is set up.
     */
    MessageVoiceBean.DictionariesBean dictionariesBean;

    /**
     * Empty arguments mean onViewCreated finds neither key, both fields stay null, and initView
     * returns without building anything.
     */
    public static MessageVoiceItemFragment newInstance() {
        Bundle args = new Bundle();
        MessageVoiceItemFragment fragment = new MessageVoiceItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Bundle must already hold both serialized values under the exact keys onViewCreated
     * reads.
     */
    public static MessageVoiceItemFragment newInstance(Bundle bundle) {
        MessageVoiceItemFragment fragment = new MessageVoiceItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_voice_setting, null);
        // Binding here, before onViewCreated runs, is what lets initView use the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both factories set arguments, so getArguments returns a Bundle for fragments built
        // through them.
        Bundle bundle = getArguments();
        dictionariesBean = (MessageVoiceBean.DictionariesBean) bundle.getSerializable("DictionariesBean");
        voiceSettingBeanList = (List<MessageVoiceBean.VoiceSettingBean>) bundle.getSerializable("List<MessageVoiceBean.VoiceSettingBean>");
        // Logs the list size and project description, printing null for whichever one is missing.
        LogUtils.d("voiceSettingBeanList=" + (voiceSettingBeanList != null ? voiceSettingBeanList.size() : null) + "  dictionariesBean="
                + (dictionariesBean != null ? dictionariesBean.getProjectDesc() : null));
        initView();
    }

    private void initView() {
        // Glide and the layout manager need the activity, and the header needs dictionariesBean;
        // industryLogo is null once unbind has run.
        if (getActivity() == null || dictionariesBean == null|| industryLogo == null)return;
        // Caches the logo on disk and shows h5_default_logo until the image arrives.
        Glide.with(getActivity()).load(dictionariesBean.getLogoUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.placeholderOf(R.drawable.h5_default_logo))
                .into(industryLogo);
        // A null or empty description or introduction leaves the layout's own text in place.
        if (!TextUtils.isEmpty(dictionariesBean.getProjectDesc()))
            industryTextView.setText(dictionariesBean.getProjectDesc());
        if (!TextUtils.isEmpty(dictionariesBean.getProjectIntroduction()))
            industryIntroduction.setText(dictionariesBean.getProjectIntroduction());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        VoiceSettingItemAdapter adapter = new VoiceSettingItemAdapter(getActivity(), voiceSettingBeanList);
        adapter.setOnItemClickListener(new VoiceSettingItemAdapter.OnItemClickListener() {
            @Override
            public void onVoiceListener(View view, VoiceSettingItemAdapter.StateHolder holder, int position, MessageVoiceBean.VoiceSettingBean voiceSettingBean) {
                // Rows with no demo text are skipped, so the speech engine is never asked to speak
                // an empty string.
                if (voiceSettingBean == null || TextUtils.isEmpty(voiceSettingBean.getTemplateDemo())) {
                    return;
                }
                BaiduTtsInitHelper.getBaiDuTTS(getActivity())
                        .speak(voiceSettingBean.getTemplateDemo());
            }

            @Override
            public void onSwitchListener(SwitchButton view, VoiceSettingItemAdapter.StateHolder holder, int position, boolean isOpen, MessageVoiceBean.VoiceSettingBean voiceSettingBean) {
                // Writes 1 for on and 0 for off onto the bean first, so the upload below carries
                // the new state.
                voiceSettingBean.setIsVoice(isOpen ? 1 : 0);
                updateVoiceSetting(voiceSettingBean);
            }

            @Override
            public void onTimeListener(TextView view, VoiceSettingItemAdapter.StateHolder holder, int position, MessageVoiceBean.VoiceSettingBean voiceSettingBean) {
                // Options are the strings "1" through "5", in that order.
                List<String> numberList = new ArrayList<>();
                for (int i = 1; i < 6; i++) {
                    numberList.add("" + i);
                }
                OptionsPickerView pvOptions = (OptionsPickerView) new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                LogUtils.d("onOptionsSelect options1=" + options1);
                                if (null != view) {
                                    // options1 indexes numberList, so picking the third entry
                                    // gives index 2: the label reads 3 followed by 次, and
                                    // playFrequency below becomes 3.
                                    view.setText(numberList.get(options1) + "次");
                                    if (null != voiceSettingBean) {
                                        voiceSettingBean.setPlayFrequency(options1 + 1);
                                        updateVoiceSetting(voiceSettingBean);
                                    }
                                }
                            }
                        }).setSubmitColor(Color.parseColor("#f04a4a"))//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .build();
                // A fresh picker is built on every tap, and its options are set before it is
                // shown.
                pvOptions.setPicker(numberList);
                pvOptions.show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends one template's settings. It fills a TreeMap with busId from the Hawk key "childBusId",
     * an oem flag chosen by product, and the bean's isVoice, playFrequency and templateId. It
     * signs the map with getYiJIanSign and posts it along with the stored token. Success is
     * ignored and a failure is only logged, so the bean and view keep the user's choice either
     * way.
     */
    private void updateVoiceSetting(MessageVoiceBean.VoiceSettingBean voiceSettingBean) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("childBusId"));
        // Products at PRODUCTS indices 0 or 3 send oem 0, indices 4 or 5 send oem 1, and any other
        // product sends no oem key at all.
        if (Constant.product.equals(BaseConstant.PRODUCTS[0]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            params.put("oem", 0);
        } else if(Constant.product.equals(BaseConstant.PRODUCTS[4]) || Constant.product.equals(BaseConstant.PRODUCTS[5])) {
            params.put("oem", 1);
        }
        // With a null bean, only busId and any oem value are sent.
        if (null != voiceSettingBean) {
            params.put("isVoice", voiceSettingBean.getIsVoice());
            params.put("playFrequency", voiceSettingBean.getPlayFrequency());
            params.put("templateId", voiceSettingBean.getTemplateId());
        }
        // The request goes out only when getYiJIanSign gives a non-null value for this map;
        // otherwise the change stays local and nothing is shown. The call recomputes the value
        // from the same unchanged map.
        if (null != GT_API_Utils.getYiJIanSign(params)) {
            // The token falls back to "" when none is stored.
            HttpCall.getAppApiService().voiceSetting(GT_API_Utils.getYiJIanSign(params), Hawk.get("token", ""), params)
                    .compose(ResultTransformer.<MessageVoiceBean>transformer())
                    .subscribe(new BaseObserver<MessageVoiceBean>() {
                        @Override
                        protected void onSuccess(MessageVoiceBean messageVoiceBean) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            LogUtils.i("onFailure code=" + code + "  msg=" + msg);
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so a later initView stops at its industryLogo
        // check; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
