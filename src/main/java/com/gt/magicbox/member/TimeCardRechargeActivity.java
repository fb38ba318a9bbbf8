/*
 * Shows a member card's frequency and its recharge options as a vertical list, and lets the user
 * pick one option at a time. onCreate reads the card and member info from the intent extras, then
 * builds the list. The item click listener keeps lastPosition, recharge and the collect button's
 * enabled state in step, so tapping the selected row again clears all three. A click on the
 * collect button lands in onViewClicked, which reads the money of the chosen recharge.
 */
package com.gt.magicbox.member;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.SpaceItemDecoration;
import com.gt.magicbox.bean.MemberCardBean;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.member.widget.TimeRechargeAdapter;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

/**
 * @Description: 次卡充值
 */
public class TimeCardRechargeActivity extends BaseActivity {

    TextView          timeValue;
    RelativeLayout    timeValueLayout;
    TextView          title;
    RecyclerView      rechargeView;
    Button            collectButton;

    /**
     * -1 means no row is selected; each tapped position is compared with it to decide between
     * selecting and clearing.
     */
    private int lastPosition = -1;
    MemberCardBean       memberCardBean;
    private NewMemberInfoBean newMemberInfoBean;
    MemberCardBean.Recharge recharge;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setToolBarTitle( getString( R.string.time_card_recharge ) );
        setContentView( R.layout.activity_time_recharge );
        ButterKnife.bind( TimeCardRechargeActivity.this );
        // These extra keys match the ones TimeVerificationActivity puts when it opens this screen.
        memberCardBean = ( MemberCardBean ) getIntent().getSerializableExtra( "memberCardBean" );

        newMemberInfoBean = ( NewMemberInfoBean ) getIntent().getSerializableExtra( "NewMemberInfoBean" );

        // The list is built even when the card is null, and the adapter then receives null.
        initCouponRecyclerView( rechargeView, memberCardBean );
        if( memberCardBean != null ){
            timeValue.setText( memberCardBean.frequency + "" );
        }
    }

    private void initCouponRecyclerView( RecyclerView couponReview, MemberCardBean memberCardBean ){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
        linearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        couponReview.setLayoutManager( linearLayoutManager );
        TimeRechargeAdapter couponAdapter = new TimeRechargeAdapter( getApplicationContext(), memberCardBean );
        couponAdapter.setOnItemClickListener( new TimeRechargeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick( View view, TimeRechargeAdapter.StateHolder holder, int position ){
                LogUtils.d( "lastPosition=" + lastPosition + "  position=" + position );
                // Example: with nothing selected (-1), tapping row 2 stores 2, enables the button
                // and picks recharges[2]; tapping row 2 again resets to -1, disables the button
                // and clears recharge; tapping row 3 instead just moves the selection.
                if( lastPosition != position ){
                    lastPosition = position;
                    collectButton.setEnabled( true );
                    if( TimeCardRechargeActivity.this.memberCardBean != null ){
                        // recharge is only replaced when the position lies inside the card's
                        // recharge list.
                        if( position < TimeCardRechargeActivity.this.memberCardBean.recharges.size() ){
                            recharge = TimeCardRechargeActivity.this.memberCardBean.recharges.get( position );
                        }
                    }
                }else{
                    lastPosition = -1;
                    collectButton.setEnabled( false );
                    recharge = null;
                }

            }
        } );
        couponReview.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ){
                // Each touch on the list calls updateCurrentHolder; returning false leaves the
                // event unconsumed, so the list still scrolls and delivers item clicks.
                if( couponAdapter != null ){
                    couponAdapter.updateCurrentHolder();
                }
                return false;
            }
        } );
        couponReview.setAdapter( couponAdapter );
        // The spacing is 16dp converted to pixels for the current screen density.
        couponReview.addItemDecoration( new SpaceItemDecoration( ConvertUtils.dp2px( 16 ), 3 ) );
    }


    public void onViewClicked(){

        double money = recharge.money;
    }
}
