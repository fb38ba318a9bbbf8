// Stand-in for SVProgressHUD (com.bigkoo:svprogresshud): told when the HUD closes.
package com.bigkoo.svprogresshud.listener;

import com.bigkoo.svprogresshud.SVProgressHUD;

public interface OnDismissListener {
    void onDismiss(SVProgressHUD hud);
}
