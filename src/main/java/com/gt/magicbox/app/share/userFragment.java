package com.gt.magicbox.app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.qr_code_util.QrCodeUtils;
import com.orhanobut.hawk.Hawk;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 个人名片：登录账号的头像、姓名、手机号与所在店铺，名片二维码（vCard，扫码可存为联系人），可复制或分享名片
 */
public class userFragment extends SupportFragment {
    private String cardText = "";

    public static SupportFragment newInstance() {
        return new userFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoginDataV2 loginData = Hawk.get("LoginDataV2");
        LoginDataV2.BusDataBean user = loginData == null ? null : loginData.getBusData();
        String name = "";
        String phone = "";
        String headUrl = null;
        if (user != null) {
            name = !TextUtils.isEmpty(user.getRealName()) ? user.getRealName() : (user.getName() == null ? "" : user.getName());
            phone = user.getPhone() == null ? "" : user.getPhone();
            headUrl = user.getHeadUrl();
        }
        String shopName = Hawk.get("shopName", "");
        ((TextView) view.findViewById(R.id.userCardName)).setText(name);
        ((TextView) view.findViewById(R.id.userCardPhone)).setText(phone);
        ((TextView) view.findViewById(R.id.userCardShop)).setText(shopName);
        Glide.with(this).load(headUrl).apply(new RequestOptions().placeholder(R.drawable.app_deafult_head_logo)
                .error(R.drawable.app_deafult_head_logo)).into((ImageView) view.findViewById(R.id.userCardHead));

        cardText = name + "\n" + phone + (TextUtils.isEmpty(shopName) ? "" : "\n" + shopName);
        String vCard = "BEGIN:VCARD\nVERSION:3.0\nFN:" + name + "\nTEL:" + phone
                + (TextUtils.isEmpty(shopName) ? "" : "\nORG:" + shopName) + "\nEND:VCARD";
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        ((ImageView) view.findViewById(R.id.userCardQrCode)).setImageBitmap(QrCodeUtils.create2DCodeNoWhiteBorder(vCard, size, size));

        view.findViewById(R.id.userCardCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("card", cardText));
                ToastUtil.getInstance().showToast("名片已复制");
            }
        });
        view.findViewById(R.id.userCardShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, cardText);
                startActivity(Intent.createChooser(intent, "分享名片"));
            }
        });
    }
}
