/*
 * Lets staff deduct either card uses or points from a member, chosen by the "type" intent extra.
 * onCreate reads the member data and the type, then initView adapts the screen. Time mode shows
 * the remaining frequency with a step control, plus a button that loads the member card and opens
 * TimeCardRechargeActivity. Points mode swaps in a text field whose filter is built from the
 * member's points. The confirm button, guarded by a one-second click window, sends the matching
 * request; on success it disables itself and finishes after 1.5 seconds with result 1, which back
 * navigation also returns.
 */
package com.gt.magicbox.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.MemberCardBean;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.CashierInputFilter;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.HintDismissDialog;
import com.gt.magicbox.widget.NumberButton;
import com.gt.magicbox.widget.PayFinishToast;
import com.orhanobut.hawk.Hawk;

/**
 * @Description : 次卡核销
 */
public class TimeVerificationActivity extends BaseActivity {

    /**
     * Tag used for every log line written from this screen.
     */
    private static final String TAG = TimeVerificationActivity.class.getSimpleName();

    TextView timeNumber;
    TextView verTime;
    TextView timeKey;
    NumberButton numberButton;
    EditText inputIntegral;
    View lineEdit;
    Button confirmVerification;

    /**
     * Mode values compared with the "type" extra; the extra defaults to 0, so a missing value
     * means time-card deduction.
     */
    public static int TYPE_TIME_VERIFICATION = 0;
    public static int TYPE_INTEGRAL_VERIFICATION = 1;

    /**
     * uptimeMillis of the last accepted confirm tap; starts at 0.
     */
    private long                clickTime;
    private MemberCardBean      memberCardBean;
    private NewMemberInfoBean   newMemberInfoBean;
    /**
     * Created while the activity is constructed on the main thread, so the delayed finish
     * runnables posted to it run on the UI thread.
     */
    private Handler             handler      = new Handler();
    private int                 type         = 0;
    /**
     * Supplies the member id, card number, frequency and points that the requests and labels here
     * use.
     */
    private NewMemberInfoBean.DataBean memberInfoBean;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_time_verification );
        ButterKnife.bind( TimeVerificationActivity.this );
        memberInfoBean = ( NewMemberInfoBean.DataBean ) getIntent().getSerializableExtra( "memberInfoBean" );
        // Only forwarded to TimeCardRechargeActivity; nothing else on this screen reads it.
        newMemberInfoBean = ( NewMemberInfoBean ) getIntent().getSerializableExtra( "NewMemberInfoBean" );
        type = getIntent().getIntExtra( "type", 0 );
        initView();
    }

    private void initView() {
        inputIntegral.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                // Any touch on the points field opens the inherited keyboard dialog for it;
                // returning false lets the EditText still handle the touch itself.
                mKeyBoardDialogUtils.show( inputIntegral );
                return false;
            }
        } );
        // With no member data, neither mode is set up, and onViewClicked also ignores the confirm
        // button.
        if( memberInfoBean != null ) {
            if( type == TYPE_TIME_VERIFICATION ) {
                setToolBarTitle( "次卡核销" );
                // The inherited print view is widened to the dp_80 dimension and turned into the
                // recharge entry.
                RelativeLayout.LayoutParams layoutParams = ( RelativeLayout.LayoutParams ) print.getLayoutParams
                        ();
                layoutParams.width = ( int ) getResources().getDimension( R.dimen.dp_80 );
                print.setLayoutParams( layoutParams );
                print.setVisibility( View.VISIBLE );
                print.setText( "次卡充值" );
                print.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // Fetches the card by the member's card number; on success the recharge
                        // screen opens.
                        findMemberCardByPhone( memberInfoBean.getCardNo() );
                    }
                } );

                timeNumber.setText( ( memberInfoBean.getFrequency() + "" ) );
                // The step control's setBuyMax receives the member's remaining frequency.
                numberButton.setBuyMax( memberInfoBean.getFrequency() );
            } else if( type == TYPE_INTEGRAL_VERIFICATION ) {
                timeKey.setText( "积分:" );
                verTime.setText( "核销积分:" );

                // Points mode hides the step control and shows the text field and lineEdit
                // instead.
                numberButton.setVisibility( View.GONE );
                lineEdit.setVisibility( View.VISIBLE );
                inputIntegral.setVisibility( View.VISIBLE );

                timeNumber.setText( ( memberInfoBean.getIntegral() + "" ) );
                // The filter is built from the member's current points and replaces any filters
                // the field already had.
                InputFilter[] inputFilters = {new CashierInputFilter( memberInfoBean.getIntegral() )};
                inputIntegral.setFilters( inputFilters );
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onViewClicked( View view ) {
        switch( view.getId() ) {
            case R.id.confirmVerification:
                // Example: after a tap is accepted at uptime 5000 ms, a tap at 5600 returns here
                // (600 < 1000), while one at 6100 passes (1100) and becomes the new clickTime.
                if( ( SystemClock.uptimeMillis() - clickTime ) < 1000 ) {
                    return;
                }
                clickTime = SystemClock.uptimeMillis();
                if( memberInfoBean != null ) {
                    if( type == TYPE_TIME_VERIFICATION ) {
                        verificationSecondCard();
                    } else if( type == TYPE_INTEGRAL_VERIFICATION ) {
                        // Points mode only sends a request when the field holds text;
                        // memberConsume then also rejects zero.
                        if( TextUtils.isEmpty( inputIntegral.getEditableText().toString() ) ) {
                            BaseToast.getInstance().showToast( "积分不能为空" );
                        } else{
                            memberConsume();
                        }
                    }
                }
                break;
        }
    }

    private void verificationSecondCard() {
        // Sends the shop id, the member id, the step control's count and "MB" followed by the
        // current epoch milliseconds, so each request carries a new value.
        HttpCall.getApiService().verificationSecondCard( HawkUtils.getHawkData( "shopId" ), memberInfoBean
                .getMemberId(), numberButton.getNumber(), "MB" + System.currentTimeMillis() )
                .compose( ResultTransformer.< BaseResponse >transformerNoData() )
                .subscribe( new BaseObserver< BaseResponse >() {
                    @Override
                    protected void onSuccess( BaseResponse baseResponse ) {
                        LogUtils.d( TAG, "verificationSecondCard onSuccess  " );
                        // Only a response code of 0 triggers the success toast and the delayed
                        // exit.
                        if( baseResponse.getCode() == 0 ) {
                            PayFinishToast.makeText( TimeVerificationActivity.this, "扣次成功",
                                    1 ).show();
                            // Disabling the button first stops a second deduction during the 1.5
                            // second delay before the screen closes.
                            confirmVerification.setEnabled( false );
                            handler.postDelayed( new Runnable() {
                                @Override
                                public void run() {
                                    // Result 1 is the same code that onBackPressed sets, so the
                                    // caller receives it either way.
                                    setResult( 1 );
                                    AppManager.getInstance().finishActivity();
                                }
                            }, 1500 );
                        }
                    }

                    @Override
                    public void onError( Throwable e ) {
                        LogUtils.d( TAG, "verificationSecondCard onError" );
                        super.onError( e );
                    }

                    @Override
                    public void onFailure( int code, String msg ) {
                        // The toast appears before the base observer's own failure handling runs.
                        BaseToast.getInstance().showToast( "扣次失败" );
                        LogUtils.d( TAG, "verificationSecondCard onFailure busId=" + HawkUtils.getHawkData( "busId" )
                        );
                        super.onFailure( code, msg );
                    }
                } );
    }

    private void memberConsume() {
        // Empty text was rejected in onViewClicked before this runs, so the parse always sees at
        // least one character.
        final int jifenNum = Integer.parseInt( inputIntegral.getEditableText().toString() );
        if( jifenNum == 0 ){
            BaseToast.getInstance().showToast("积分不能为0");
            return;
        }
        // Unlike verificationSecondCard, this reads the shop id straight from Hawk, with 0 when it
        // is unset; the points count and the fixed values 4 and 1197 are sent alongside the member
        // id.
        HttpCall.getApiService().memberIntegralConsume(memberInfoBean.getMemberId(), Hawk.get( "shopId",0 ), jifenNum,
                4,
                1197 )
                .compose( ResultTransformer.< BaseResponse >transformerNoData() )
                .subscribe( new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess( BaseResponse baseResponse ) {
                        LogUtils.d( TAG, "memberConsume onSuccess " );
                        // The response is checked for null before its code is read.
                        if( baseResponse != null && baseResponse.getCode() == 0 ){
                            PayFinishToast.makeText( TimeVerificationActivity.this, "已核销"+jifenNum+"积分",
                                    1 ).show();
                            confirmVerification.setEnabled( false );
                            handler.postDelayed( new Runnable() {
                                @Override
                                public void run() {
                                    setResult( 1 );
                                    AppManager.getInstance().finishActivity();
                                }
                            }, 1500 );
                        }
                    }
                    @Override
                    public void onError( Throwable e ) {
                        LogUtils.d( TAG, "memberConsume onError e" + e.getMessage() );
                        super.onError( e );
                    }
                    @Override
                    public void onFailure( int code, String msg ) {
                        LogUtils.d( TAG, "memberConsume onFailure msg=" + msg );
                        super.onFailure( code, msg );
                    }
                } );
    }

    /**
     * 根据会员卡号获取会员卡信息
     */
    private void findMemberCardByPhone( final String memberCard ) {
        // The result passes through ResultTransformer and then DialogTransformer before the
        // observer sees it.
        HttpCall.getApiService().findMemberCardByPhone( HawkUtils.getHawkData( "busId" ), memberCard )
                .compose( ResultTransformer.< MemberCardBean >transformer() )
                .compose( new DialogTransformer< MemberCardBean >().transformer() )
                .subscribe( new BaseObserver<MemberCardBean>(){
                    @Override
                    protected void onSuccess( MemberCardBean memberCardBeanResult ){
                        if( memberCardBeanResult != null ){
                            // The card is kept in memberCardBean and passed along with
                            // newMemberInfoBean under the keys that
                            // TimeCardRechargeActivity.onCreate reads.
                            memberCardBean = memberCardBeanResult;
                            Intent intent = new Intent( getApplicationContext(), TimeCardRechargeActivity.class );
                            intent.putExtra( "memberCardBean", memberCardBean );
                            intent.putExtra( "NewMemberInfoBean", newMemberInfoBean );
                            startActivity( intent );
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg){
                        // Base failure handling runs first; the hint dialog appears only when msg
                        // equals the data_is_not_exit string, and other failures are only logged.
                        super.onFailure(code, msg);
                        LogUtils.d( TAG, "findMemberCardByPhone onFailure msg=" + msg );
                        if( !TextUtils.isEmpty( msg ) && getString( R.string.data_is_not_exit ).equals( msg ) ) {
                            new HintDismissDialog( TimeVerificationActivity.this, "获取次卡充值信息失败" ).setDialogOnDismissListener( new
                                             DialogInterface.OnDismissListener() {
                                                 // Dismissing the dialog does nothing further, so the
                                                 // user stays on this screen.
                                                 @Override
                                                 public void onDismiss( DialogInterface dialog ) {
                                                 }
                                             } )
                                    .setCancelText( "确认" )
                                    .show();
                        }
                    }
                } );
    }

    @Override
    public void onBackPressed() {
        // Setting result 1 before super puts it in place before the activity finishes on back.
        setResult( 1 );
        super.onBackPressed();
    }
}
