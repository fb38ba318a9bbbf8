/*
 * Shows the card-making description layout with its toolbar title and binds it with ButterKnife;
 * it holds no state or logic of its own.
 */
package com.gt.magicbox.nfc;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class NFCApplyCardDescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_apply_card_description);
        setToolBarTitle("多粉魔盒制卡说明");
        ButterKnife.bind(this);
    }

}
