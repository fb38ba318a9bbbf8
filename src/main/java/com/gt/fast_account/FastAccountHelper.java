/*
 * Keeps saved login accounts for three environments (test, bastion, production) in maps keyed by
 * user name, loaded from Hawk storage, and offers them in a two-column picker of environment, then
 * account. show() rebuilds the picker columns from the maps. Submitting an account hands its bean
 * to the SelectCallBack, while scrolling to the trailing add-account row opens a dialog that
 * stores a new account, persists that environment's map and reopens the picker. The environment
 * index last scrolled to is kept in a field shared by the picker listener and the dialog.
 */
package com.gt.fast_account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FastAccountHelper {
    private OptionsPickerView pvOptions;
    /**
     * There is one map per environment, keyed by user name, so adding a bean with an existing name
     * replaces the old one.
     */
    public HashMap<String, FastAccountCallBackBean> accountBeanMapTest = new HashMap<>();
    public HashMap<String, FastAccountCallBackBean> accountBeanMapPre = new HashMap<>();
    public HashMap<String, FastAccountCallBackBean> accountBeanMapProd = new HashMap<>();


    private Context context;
    private SelectCallBack selectCallBack;
    /**
     * Picker data: options1Items holds the three environment labels and options2Items holds the
     * account-name list for each, in the same order.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private int currentEnv = 0;//当前环境 0:测试，1:堡垒，2:正式
    private int currentUserNamePos = 0;//当前账号位置
    private String[] envString = new String[]{"测试环境", "堡垒环境", "正式环境"};

    public FastAccountHelper(Context context, SelectCallBack selectCallBack) {
        this.context = context;
        this.selectCallBack = selectCallBack;
        init();
    }


    /**
     * Each map is read back from Hawk when stored; otherwise it starts from its one default entry.
     */
    public void init() {
        initTestAccount();
        initPreAccount();
        initProdAccount();
    }

    /**
     * Unlike the bastion and production defaults, the test default is written to Hawk right away.
     */
    private void initTestAccount() {
        if (Hawk.get("accountBeanMapTest") != null) {
            accountBeanMapTest = Hawk.get("accountBeanMapTest");
        } else {
            FastAccountCallBackBean fastAccountCallBackBean = new FastAccountCallBackBean(
                    0, "test_account", "YOUR_PASSWORD");
            accountBeanMapTest.put(fastAccountCallBackBean.getUserName(), fastAccountCallBackBean);
            Hawk.put("accountBeanMapTest", accountBeanMapTest);
        }

    }

    /**
     * The default entry stays in memory only; it reaches Hawk the first time an account for this
     * environment is saved through the dialog.
     */
    private void initPreAccount() {
        if (Hawk.get("accountBeanMapPre") != null) {
            accountBeanMapPre = Hawk.get("accountBeanMapPre");
            return;
        }
        FastAccountCallBackBean fastAccountCallBackBean1 = new FastAccountCallBackBean(
                1, "pre_account", "YOUR_PASSWORD");
        accountBeanMapPre.put(fastAccountCallBackBean1.getUserName(), fastAccountCallBackBean1);
    }

    private void initProdAccount() {
        if (Hawk.get("accountBeanMapProd") != null) {
            accountBeanMapProd = Hawk.get("accountBeanMapProd");
            return;
        }
        FastAccountCallBackBean fastAccountCallBackBean2 = new FastAccountCallBackBean(
                2, "prod_account", "YOUR_PASSWORD");
        accountBeanMapProd.put(fastAccountCallBackBean2.getUserName(), fastAccountCallBackBean2);
    }


    /**
     * Updates only the in-memory map. Nothing is written to Hawk here, so the entry is persisted
     * only if a later dialog save stores that environment's map.
     */
    public void addTestAccount(FastAccountCallBackBean fastAccountCallBackBean) {
        accountBeanMapTest.put(fastAccountCallBackBean.getUserName(), fastAccountCallBackBean);
    }

    public void addPreAccount(FastAccountCallBackBean fastAccountCallBackBean) {
        accountBeanMapPre.put(fastAccountCallBackBean.getUserName(), fastAccountCallBackBean);
    }


    public void addProdAccount(FastAccountCallBackBean fastAccountCallBackBean) {
        accountBeanMapProd.put(fastAccountCallBackBean.getUserName(), fastAccountCallBackBean);
    }


    /**
     * initData must run first, because the picker is given the lists it builds; each call creates
     * a new picker.
     */
    public void show() {
        initData();
        initOptionPicker(context);
    }


    /**
     * Account-name lists per environment, rebuilt by initData; the picker's second-column index
     * points into these.
     */
    ArrayList<String> testList;//测试集合
    ArrayList<String> preList;//堡垒集合
    ArrayList<String> prodList;//正式集合

    private void initOptionPicker(Context context) {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The last row of each column is the add-account entry, which the change listener
                // handles, so submitting it does nothing here.
                if (option2 == options2Items.get(options1).size() - 1) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                FastAccountCallBackBean currentFastAccountCallBackBean = null;
                switch (options1) {
                    case 0:
                        // option2 is turned into a name through the list built by initData, whose
                        // order follows the HashMap's iteration, and the name is then looked up to
                        // get its bean.
                        currentFastAccountCallBackBean = accountBeanMapTest.get(testList.get(option2));
                        break;
                    case 1:
                        currentFastAccountCallBackBean = accountBeanMapPre.get(preList.get(option2));
                        break;
                    case 2:
                        currentFastAccountCallBackBean = accountBeanMapProd.get(prodList.get(option2));
                        break;
                }
                if (selectCallBack != null && currentFastAccountCallBackBean != null) {
                    selectCallBack.confirm(currentFastAccountCallBackBean);
                }
            }
        })
                .setTitleText("账号选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 0)//默认选中项
                .setBgColor(Color.BLACK)
                .setTitleBgColor(Color.DKGRAY)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(Color.YELLOW)
                .setSubmitColor(Color.YELLOW)
                .setTextColorCenter(Color.LTGRAY)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // currentEnv is read later by showMyStyle to title the dialog and to
                        // choose which map receives the new account.
                        currentEnv = options1;
                        currentUserNamePos = options2;
                        // Example: with only the default test account, testList is [test_account,
                        // add-account label], size 2, so scrolling to index 1 opens the input
                        // dialog.
                        if (options2 == options2Items.get(options1).size() - 1) {
                            //添加修改
                            showMyStyle();
                        }
                    }
                })
                .build();

        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    private void showMyStyle() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input, null);
        final EditText etUsername = (EditText) view.findViewById(R.id.et_username);
        final EditText etPassword = (EditText) view.findViewById(R.id.et_password);
        new AlertDialog.Builder(context)
                .setView(view)
                .setTitle("请输入" + envString[currentEnv] + "账号密码")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields are checked after trimming, so whitespace-only input gets
                        // the failure toast and the dialog closes without saving.
                        if (TextUtils.isEmpty(etUsername.getText().toString().trim()) || TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                            Toast.makeText(context,"保存失败",Toast.LENGTH_LONG).show();
                        } else {
                            FastAccountCallBackBean currentFastAccountCallBackBean = new FastAccountCallBackBean(currentEnv, etUsername.getText().toString().trim(), etPassword.getText().toString().trim());
                            // Only the map of the environment last scrolled to is updated and
                            // written back to Hawk under its key, replacing any account with the
                            // same trimmed name.
                            switch (currentEnv) {
                                case 0://测试环境
                                    accountBeanMapTest.put(currentFastAccountCallBackBean.getUserName(), currentFastAccountCallBackBean);
                                    Hawk.put("accountBeanMapTest", accountBeanMapTest);
                                    break;
                                case 1://堡垒
                                    accountBeanMapPre.put(currentFastAccountCallBackBean.getUserName(), currentFastAccountCallBackBean);
                                    Hawk.put("accountBeanMapPre", accountBeanMapPre);
                                    break;
                                case 2://正式
                                    accountBeanMapProd.put(currentFastAccountCallBackBean.getUserName(), currentFastAccountCallBackBean);
                                    Hawk.put("accountBeanMapProd", accountBeanMapProd);
                                    break;
                            }
                            // The old picker is dismissed before show() builds a new one from the
                            // updated maps, so the new account appears as a row.
                            if (pvOptions != null)
                                pvOptions.dismiss();
                            // context must be an Activity here, or this cast throws.
                            KeyboardUtils.hideSoftInput((Activity) context);
                            show();
                            Toast.makeText(context,"保存成功",Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardUtils.hideSoftInput((Activity) context);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void initData() {
        // options1Items and options2Items are reused across calls, so clearing them keeps each
        // show() to exactly three environments instead of appending more.
        if (testList != null) testList.clear();
        if (preList != null) preList.clear();
        if (prodList != null) prodList.clear();
        if (options1Items != null) options1Items.clear();
        if (options2Items != null) options2Items.clear();
        //测试初始化数据
        Iterator iter = accountBeanMapTest.entrySet().iterator();
        testList = new ArrayList<>();
        while (iter.hasNext()) {
            Map.Entry entry1 = (Map.Entry) iter.next();
            Log.d("FastAccountHelper", "FastAccountHelper " + "accountBeanMapTest=" + ((FastAccountCallBackBean) entry1.getValue()).getUserName());
            testList.add(((FastAccountCallBackBean) entry1.getValue()).getUserName());
        }
        //堡垒初始化数据
        Iterator iter2 = accountBeanMapPre.entrySet().iterator();
        preList = new ArrayList<>();
        while (iter2.hasNext()) {
            Map.Entry entry1 = (Map.Entry) iter2.next();
            preList.add(((FastAccountCallBackBean) entry1.getValue()).getUserName());
        }

        //正式初始化数据
        Iterator iter3 = accountBeanMapProd.entrySet().iterator();
        prodList = new ArrayList<>();
        while (iter3.hasNext()) {
            Map.Entry entry1 = (Map.Entry) iter3.next();
            prodList.add(((FastAccountCallBackBean) entry1.getValue()).getUserName());
        }


        // The add-account label is appended last so that it is always the final row, which both
        // picker listeners detect with size() - 1.
        testList.add("增加账号");
        preList.add("增加账号");
        prodList.add("增加账号");


        // This order fixes the first-column index (0 test, 1 bastion, 2 production), matching
        // currentEnv, envString and the switch cases.
        options1Items.add("测试环境");
        options2Items.add(testList);

        options1Items.add("堡垒环境");
        options2Items.add(preList);

        options1Items.add("正式环境");
        options2Items.add(prodList);
    }

    /**
     * Receives the bean of the account the user submits in the picker.
     */
    public interface SelectCallBack {
        void confirm(FastAccountCallBackBean fastAccountCallBackBean);
    }

}
