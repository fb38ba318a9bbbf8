/*
 * Shows the current shift's takings and refunds and lets the operator print them or end the shift.
 * onCreate binds the views, sets up pull-to-refresh and loads the record. getNowSR runs at start
 * and on every pull: it fetches the record for the shift id stored in Hawk, keeps it in
 * shiftRecordsBean and hands it to updateDataView, which rebuilds the income and refund lists.
 * onViewClicked sends the left button to a printer chosen by product and the right button to a
 * confirm dialog. That dialog may print and then calls offWork, whose success clears the stored
 * shift and closes the screen.
 */
package com.gt.magicbox.app.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.print.YiPrinterUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.KeyValueStringBean;
import com.gt.magicbox.bean.ShiftRecordsBeanV2;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.print.PaxPrintHelper;
import com.gt.magicbox.setting.printersetting.PrinterConnectService;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class DutyRecordActivity extends BaseActivity{

    /**
     * The views below are set by DutyRecordActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that and again after unbind.
     */
    View header;
    TextView headerTextView;
    View line1;
    View line2;
    TextView deviceNumKey;
    TextView deviceNumValue;
    View line3;
    ImageView rect1;
    TextView list1Title;
    RecyclerView recyclerView1;
    ImageView rect2;
    TextView list2Title;
    RecyclerView recyclerView2;
    RelativeLayout recyclerViewLayout2;
    LinearLayout dataLinearLayout;
    SmartRefreshLayout smartRefreshLayout;
    LoadingLayout loadingLayout;
    Button leftButton;
    Button rightButton;
    LinearLayout buttonLayout;
    TextView dutyTimeValue;

    /**
     * Rows and icons are kept as parallel lists, because DutyValueAdapter takes the icon at the
     * same position as each row. Every add to lists or lists2 must be paired with an add to
     * listRes or listRes2, in the same order.
     */
    List<KeyValueStringBean> lists = new ArrayList<>();
    List<Integer> listRes = new ArrayList<>();
    List<KeyValueStringBean> lists2 = new ArrayList<>();
    List<Integer> listRes2 = new ArrayList<>();

    /**
     * Holds the record from the last successful fetch and stays null until the first one. Failed
     * fetches leave it unchanged, so the print paths use the most recently loaded record.
     */
    private ShiftRecordsBeanV2.ShiftRecordsBean shiftRecordsBean;

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_duty_record );
        setToolBarTitle( "交班" );
        // bind must come after setContentView, since it looks the ids up in the inflated layout,
        // and before initView, which uses smartRefreshLayout.
        ButterKnife.bind( this );
        initView();
        getNowSR();
    }

    private void initView(){
        // Only pull-down refresh is enabled. Each pull re-runs getNowSR, and every callback path
        // calls finishRefresh to end the spinner.
        smartRefreshLayout.setEnableRefresh( true );
        smartRefreshLayout.setEnableLoadMore( false );
        smartRefreshLayout.setOnRefreshListener( new OnRefreshListener(){
            @Override
            public void onRefresh( RefreshLayout refreshlayout ){
                getNowSR();
            }
        } );
    }

    /**
     * Fetches the shift record for the shift id stored under "shiftId".
     */
    private void getNowSR(){
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog( this );

        // The TreeMap keeps its keys sorted. The same map is passed both to getYiJIanSign and to
        // the request, so the sign is computed over exactly the parameters that are sent.
        TreeMap< String, Object > params = new TreeMap<>();
        params.put( "shiftId", HawkUtils.getHawkData( "shiftId" ) );
        String sign = GT_API_Utils.getYiJIanSign( params );

        HttpCall.getApiService().getNowSR( sign, params )
                .compose( ResultTransformer.transformer() )
                .subscribe( new BaseObserver< ShiftRecordsBeanV2 >(){
            @Override
            public void onSuccess( ShiftRecordsBeanV2 shiftRecordsBeanV2 ){
                if( loadingProgressDialog != null ){
                    loadingProgressDialog.dismiss();
                }
                // smartRefreshLayout is checked because unbind sets it to null.
                if( smartRefreshLayout != null ){
                    smartRefreshLayout.finishRefresh();
                }
                // Only the success path switches loadingLayout to its content; an error or a
                // failure leaves it in whatever state it had.
                loadingLayout.showContent();
                // A null response leaves shiftRecordsBean and the lists as they were.
                if( shiftRecordsBeanV2 != null ){
                    shiftRecordsBean = shiftRecordsBeanV2.getShiftRecords();
                    updateDataView( shiftRecordsBeanV2.getShiftRecords() );
                }
            }

            @Override
            public void onError( Throwable e ){
                super.onError( e );
                if( loadingProgressDialog != null ){
                    loadingProgressDialog.dismiss();
                }
                if( smartRefreshLayout != null ){
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure( int errorCode, String msg ) {
                super.onFailure( errorCode, msg );
                if( loadingProgressDialog != null ){
                    loadingProgressDialog.dismiss();
                }
                if( smartRefreshLayout != null ){
                    smartRefreshLayout.finishRefresh();
                }
            }
        } );
    }

    /**
     * The binding class wires both buttons to this method, which tells them apart by view id.
     */
    public void onViewClicked( View view ){
        switch( view.getId() ){
            case R.id.leftButton:
                //打印交班记录
                if( Constant.product.equals( BaseConstant.PRODUCTS[5] )
                        || Constant.product.equals( BaseConstant.PRODUCTS[3] ) ){
                    if( shiftRecordsBean != null ){
                        PrinterConnectService.printEscExchange( shiftRecordsBean );
                    }
                }else {
                    if (BaseConstant.isOemPax()){
                        if( shiftRecordsBean != null ){
                            PaxPrintHelper.printExChange( this, shiftRecordsBean);
                        }
                    }else {
                        YiPrinterUtils.printShiftRecords( this, false );
                    }
                }
                break;
            case R.id.rightButton:
                //交班并下班
                showConfirmOffWorkDialog();
                break;
        }
    }

    private PayTimeoutDialog dialog;
    private LoadingProgressDialog loadingProgressDialog;

    /**
     * Asks for confirmation before ending the shift. Cancel only closes the dialog, so nothing is
     * printed or sent.
     */
    private void showConfirmOffWorkDialog(){
        dialog = new PayTimeoutDialog( this, "提示", "确定下班吗？", R.style.HttpRequestDialogStyle );
        dialog.getLeftButton().setText( "取消" );
        dialog.getLeftButton().setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View v ){
                dialog.dismiss();
            }
        } );
        dialog.getRightButton().setText( "确认" );
        dialog.getRightButton().setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View v ){
                dialog.dismiss();
                // Automatic printing stays off unless "exchangeAutoPrint" has been stored as true.
                boolean autoPrintExchange = Boolean.valueOf( Hawk.get( "exchangeAutoPrint", Boolean.valueOf( false ) ) );
                if( autoPrintExchange ){
                    //如果要打印交班记录
                    if( Constant.product.equals( BaseConstant.PRODUCTS[5] )
                            || Constant.product.equals( BaseConstant.PRODUCTS[3] ) ){
                        if( shiftRecordsBean != null ){
                            PrinterConnectService.printEscExchange( shiftRecordsBean );
                        }
                    }else {
                        if (BaseConstant.isOemPax()){
                            if( shiftRecordsBean != null ){
                                PaxPrintHelper.printExChange( DutyRecordActivity.this, shiftRecordsBean);
                            }
                        }else {
                            YiPrinterUtils.printShiftRecords( DutyRecordActivity.this, true );
                        }
                    }
                }
                // offWork runs whether or not printing ran. It is called after the print call
                // returns, so the print is started before the shift is closed on the server.
                offWork();
            }
        } );
        dialog.show();
    }

    /**
     * Ends the shift on the server for the stored shift id, signing the request the same way as
     * getNowSR.
     */
    private void offWork(){
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog( this );
        TreeMap< String, Object > params = new TreeMap<>();
        params.put( "shiftId", HawkUtils.getHawkData( "shiftId" ) );
        String sign = GT_API_Utils.getYiJIanSign( params );

        HttpCall.getApiService().offWork( sign, params )
                .compose( ResultTransformer.transformerNoData() )
                .subscribe( new BaseObserver< BaseResponse >(){
            @Override
            public void onSuccess( BaseResponse baseResponse ){
                if( loadingProgressDialog != null ){
                    loadingProgressDialog.dismiss();
                }
                // Only a response code of 0 clears the stored session: "shiftId" is reset to 0 and
                // the cached staff entry is deleted before the activity is finished. Any other
                // code, an error or a failure keeps the screen open with the shift id unchanged,
                // so the operator can try again.
                if( baseResponse.getCode() == 0 ){
                    Hawk.put( "shiftId", 0 );
                    Hawk.delete( "StaffDataBean.StaffListBean" );
                    AppManager.getInstance().finishActivity();
                }
            }

            @Override
            public void onError( Throwable e ){
                super.onError( e );
                if( loadingProgressDialog != null ){
                    loadingProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure( int errorCode, String msg ) {
                super.onFailure( errorCode, msg );
                if( loadingProgressDialog != null ){
                    loadingProgressDialog.dismiss();
                }
            }
        } );
    }

    /**
     * Refills both lists from the given record, or empties them when it is null.
     */
    private void updateDataView( ShiftRecordsBeanV2.ShiftRecordsBean shiftRecordsBean ){
        lists.clear();
        listRes.clear();
        lists2.clear();
        listRes2.clear();
        // For a null record the lists are emptied and any existing adapter is told to redraw. No
        // new adapter is made, and the header, device code and time keep their last text.
        if( shiftRecordsBean == null ){
            if( recyclerView1.getAdapter() != null ){
                recyclerView1.getAdapter().notifyDataSetChanged();
            }
            if( recyclerView2.getAdapter() != null ){
                recyclerView2.getAdapter().notifyDataSetChanged();
            }
        }
        if( shiftRecordsBean != null ){
            // bernieStart marks where the styled span ends. For example, staff "Li" and shop
            // "Main" give headerText "Li  (Main)" and bernieStart 2, so the range 0 to 2 passed to
            // diffTextSizeAndColor covers only "Li". With no staff name it stays 0 and the range
            // is empty.
            int bernieStart = 0;
            String headerText = "";
            if( !TextUtils.isEmpty( shiftRecordsBean.getStaffName() ) ){
                headerText += shiftRecordsBean.getStaffName();
                bernieStart = shiftRecordsBean.getStaffName().length();
            }
            if( !TextUtils.isEmpty( shiftRecordsBean.getShopName() ) ){
                headerText += ( "  (" + shiftRecordsBean.getShopName() + ")" );
            }
            dutyTimeValue.setText( TimeUtils.millis2String( shiftRecordsBean.getStartTime(), new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault() ) ) );
            headerTextView.setText( SpannableStringUtils.diffTextSizeAndColor( headerText, 0xFF333333,
                    (int) getResources().getDimension( R.dimen.dp_15 ), 0, bernieStart ) );
            deviceNumValue.setText( shiftRecordsBean.getCode() );
            //收款
            lists.add( new KeyValueStringBean( "总收款金额", "¥ " + shiftRecordsBean.getMoney() + "(共" +
                    shiftRecordsBean.getOrderInNum() + "笔)" ) );
            listRes.add( R.drawable.statistics_total );
            // The parentheses apply + to the two WeChat amounts before the ¥ prefix is joined;
            // without them, each amount would be appended as text in turn. The Alipay row works
            // the same way.
            lists.add( new KeyValueStringBean( "微信支付", "¥ " + ( shiftRecordsBean.getWechatMoney() + shiftRecordsBean.getDuofenWechatMoney() ) ) );
            listRes.add( R.drawable.statistics_wechat );
            lists.add( new KeyValueStringBean( "支付宝", "¥ " + ( shiftRecordsBean.getAlipayMoney() + shiftRecordsBean.getDuofenAlipayMoney() ) ) );
            listRes.add( R.drawable.statistics_alipay );
            // The YiPay row appears only when "yipay" is stored as 0. The default of 1 hides it
            // when nothing is stored, so each list has 5 rows, or 6 with this one.
            if( Hawk.get( "yipay", 1 ) == 0 ){
                lists.add( new KeyValueStringBean( "翼支付", "¥ " + shiftRecordsBean.getYipayMoney() ) );
                listRes.add( R.drawable.statistics_yipay );
            }
            lists.add( new KeyValueStringBean( "现金", "¥ " + shiftRecordsBean.getCashMoney() ) );
            listRes.add( R.drawable.statistics_cash );
            lists.add( new KeyValueStringBean( "储值卡", "¥ " + shiftRecordsBean.getMemberMoney() ) );
            listRes.add( R.drawable.statistics_member );
            //退款
            lists2.add( new KeyValueStringBean( "总退款金额", "¥ " + shiftRecordsBean.getRefundMoney() + "(共" +
                    shiftRecordsBean.getOrderOutNum() + "笔)" ) );
            listRes2.add( R.drawable.statistics_total );
            lists2.add( new KeyValueStringBean( "微信支付", "¥ " + shiftRecordsBean.getRefundWechatMoney() ) );
            listRes2.add( R.drawable.statistics_wechat );
            lists2.add( new KeyValueStringBean( "支付宝", "¥ " + shiftRecordsBean.getRefundAlipayMoney() ) );
            listRes2.add( R.drawable.statistics_alipay );
            if( Hawk.get( "yipay", 1 ) == 0 ){
                lists2.add( new KeyValueStringBean( "翼支付", "¥ " + shiftRecordsBean.getRefundYipayMoney() ) );
                listRes2.add( R.drawable.statistics_yipay );
            }
            lists2.add( new KeyValueStringBean( "现金", "¥ " + shiftRecordsBean.getRefundCashMoney() ) );
            listRes2.add( R.drawable.statistics_cash );
            lists2.add( new KeyValueStringBean( "储值卡", "¥ " + shiftRecordsBean.getRefundMemberMoney() ) );
            listRes2.add( R.drawable.statistics_member );

            // Each call creates fresh layout managers and adapters over the refilled lists,
            // replacing those from the previous load.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager( DutyRecordActivity.this );
            linearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
            recyclerView1.setLayoutManager( linearLayoutManager );
            com.gt.magicbox.app.exchange.DutyValueAdapter staticsAdapter = new com.gt.magicbox.app.exchange.DutyValueAdapter(
                    DutyRecordActivity.this, lists, listRes );
            recyclerView1.setAdapter( staticsAdapter );

            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager( DutyRecordActivity.this );
            linearLayoutManager2.setOrientation( LinearLayoutManager.VERTICAL );
            recyclerView2.setLayoutManager( linearLayoutManager2 );
            com.gt.magicbox.app.exchange.DutyValueAdapter staticsAdapter2 = new com.gt.magicbox.app.exchange.DutyValueAdapter(
                    DutyRecordActivity.this, lists2, listRes2 );
            recyclerView2.setAdapter( staticsAdapter2 );
        }
    }
}
