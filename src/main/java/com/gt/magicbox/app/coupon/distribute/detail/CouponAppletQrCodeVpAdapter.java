/*
 * Feeds a ViewPager2 one QR code fragment per bean in the list it is given.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class CouponAppletQrCodeVpAdapter extends FragmentStateAdapter {

    private List<CouponAppletQrCodeBean> data;

    public CouponAppletQrCodeVpAdapter(@NonNull FragmentActivity fragmentActivity, List<CouponAppletQrCodeBean> data) {
        super(fragmentActivity);
        this.data = data;
    }
    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // The page index doubles as the fragment's position. As a result, only the first bean gets
        // a locally generated code and the rest load their URL as images.
        return CouponAppletQrCodeFragment.newInstance(position, data.get(position).getAppletUrl());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero pages rather than an exception.
        return data == null ? 0 : data.size();
    }
}
