/*
 * Saves one edited profile field to the server and supplies a three-level province, city and area
 * picker built from a bundled asset. Saving goes through either merchantData, with a request body
 * built by the caller, or insideSave, with the value under insidePhone. Both report the same value
 * back through modifySuccess. Picker data is loaded by posting MSG_LOAD_DATA to mHandler, which
 * parses province.json on one background thread into three parallel lists and then sets isLoaded
 * through MSG_LOAD_SUCCESS. showPickerView returns silently until that has happened, and destroy
 * drops pending messages and forgets the thread.
 */
package cn.quaviro.dfchatlib.ui.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.model.JsonBean;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.base.BasePresenter;
import cn.quaviro.dfchatlib.ui.view.IDisplayMineEditView;
import cn.quaviro.dfchatlib.util.HttpErrorHelper;
import cn.quaviro.dfchatlib.util.MToast;
import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.bean.post.MerchantDataCreate;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;

public class DisplayMineEditPresenter extends BasePresenter<IDisplayMineEditView> {
    /**
     * Message codes handled by mHandler: start parsing, parsing finished, and parse error.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Background parse thread. It is kept so that repeated MSG_LOAD_DATA messages start it only
     * once.
     */
    private Thread thread;
    /**
     * Parallel picker lists. options2Items[i] holds the city names of province i, and
     * options3Items[i][c] holds the areas of city c in province i, so all three must be filled in
     * the same order.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Set on the handler's thread once the parse has posted MSG_LOAD_SUCCESS; the picker is not
     * built before that.
     */
    private boolean isLoaded = false;

    public DisplayMineEditPresenter(Context context) {
        super(context);
    }

    /**
     * The caller builds the request body. value is only echoed to modifySuccess, so the view can
     * show what was saved without reading the response.
     */
    public void modifyExternalData(MerchantDataCreate create, final String value) {
        getView().showLoading("");
        DfChatHttpCall.getIMApiService().merchantData(SpChat.getToken(), create)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().modifySuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }

    /**
     * Sends the value as the only entry of a map under insidePhone, then reports it through
     * modifySuccess like modifyExternalData.
     */
    public void insideSave(final String value) {
        getView().showLoading("");

        final TreeMap<String, String> map = new TreeMap<>();
        map.put("insidePhone", value);

        DfChatHttpCall.getIMApiService().insideSave(SpChat.getToken(), map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().modifySuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            HttpErrorHelper.onError(e);
                        }
                    }
                });
    }


    /**
     * Parsing is started by message rather than directly, so the thread check in mHandler decides
     * whether a parse has already been started.
     */
    public void initSelectData() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Returns with no feedback while data is still loading. The callback receives the selected
     * index at each level and maps it back to names.
     */
    public void showPickerView() {
        if (!isLoaded || options1Items == null || options2Items == null || options3Items == null) {
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText()
                        : "";

                // Each level falls back to an empty string when its list is empty. For example, a
                // province with an empty city list yields its own name plus two empty strings.
                String ty = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2)
                        : "";

                String tz = options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3)
                        : "";

                getView().selectCity(tx, ty, tz);
            }
        })
                .setTitleText("选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.theme_color))
                .setSubmitColor(mContext.getResources().getColor(R.color.theme_color))
                .setContentTextSize(20)
                .build();

        // The three lists are passed together, and the picker relies on them lining up by index.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the background thread started by mHandler. It replaces options1Items with the parsed
     * list, appends to the other two lists, then posts MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson(mContext, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province, the city names and the per-city area lists are built side by side, so
        // cityList.get(c) and province_AreaList.get(c) describe the same city.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Copies the area names into a new list instead of keeping the bean's own list
                // object.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Posted whatever the parse outcome. If parseData failed, the lists hold only what was
        // converted before the error.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Reads the asset line by line and joins the lines without separators, which does not change
     * the JSON meaning. On an IOException it logs and returns whatever was read so far.
     */
    private String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader and the asset stream even when reading throws.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Parses the text as a JSON array and converts each element to a JsonBean with Gson, one by
     * one. On any exception it posts MSG_LOAD_FAILED and returns the beans converted before the
     * failure.
     */
    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    /**
     * Built with the no-argument Handler constructor while the presenter is constructed, so it
     * uses that thread's looper. isLoaded updates and the failure toast therefore run there, not
     * on the parse thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // thread is not reset when the parse finishes, so later MSG_LOAD_DATA messages
                    // do not parse again and append to the lists a second time.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();

                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    MToast.getInstance().showToast("省市数据解析失败");
                    break;

            }
        }
    };

    /**
     * Removes every pending message and callback, so no toast or isLoaded update arrives
     * afterwards. Clearing the field does not stop a parse that is already running.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        thread = null;
    }

}
