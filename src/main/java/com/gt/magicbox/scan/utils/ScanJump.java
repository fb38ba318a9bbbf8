/*
 * Static helpers that open the scanning screens through PermissionHelper's camera check. Each
 * method passes a listener. When permission is granted, the listener builds an explicit Intent for
 * the target activity, adds the parameters as extras, sets FLAG_ACTIVITY_NEW_TASK and starts it
 * from the given activity. When permission is denied, it shows a toast and opens nothing. The
 * methods share no state, so they can be called in any order.
 */
package com.gt.magicbox.scan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.scan.ScanCanteenActivity;
import com.gt.magicbox.scan.ScanCanteenNewActivity;
import com.gt.magicbox.scan.ScanSuperRetailActivity;
import com.gt.magicbox.scan.ScanTicketActivity;
import com.gt.magicbox.scan.bean.ims.WarehousingScanBean;
import com.gt.magicbox.scan.ims.ScanImsTransferActivity;
import com.gt.magicbox.scan.ims.ScanImsWarehousingActivity;
import com.gt.magicbox.scan.ims.ScanInventoryActivity;
import com.gt.magicbox.utils.PermissionHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:跳转扫码工具类
 */
public final class ScanJump {
    /**
     * Private so the class is never instantiated and is used only through its static methods.
     */
    private ScanJump() {
    }

    /**
     * @param isIndex 是否入口跳转
     * @return void
     * @Description 跳转扫码小票页
     */
    public static void openScanTicket(final Activity activity, final boolean isIndex) {
        // A null activity returns at once, before any permission request or toast.
        if (activity == null) {
            return;
        }
        // The screen is started only from onGrantDo, so the activity opens only after the grant
        // callback runs.
        PermissionHelper
                .checkPermissionAndInit(activity, Manifest.permission.CAMERA,
                        new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                Intent intent = new Intent(activity, ScanTicketActivity.class);
                                //isIndexJump 是否快捷键跳转
                                intent.putExtra("isIndexJump", isIndex);
                                // NEW_TASK is set on every launch in this class, so each screen is
                                // started in the same way whichever method opens it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                // A denial leaves the user on the current screen, with only this
                                // toast as feedback.
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
    }

    /**
     * @return void
     * @Description 跳转扫描页
     */
    public static void openScanQrPage(final Activity activity, final int code, String payType) {
        PermissionHelper
                .checkPermissionAndInit(activity, Manifest.permission.CAMERA,
                        new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                // Only the codes 82, 87 and 83 open a screen, each its own
                                // activity with no extras; any other code does nothing after the
                                // grant.
                                if (code == 82) {
                                    Intent intent = new Intent(activity, ScanCanteenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                } else if (code == 87) {
                                    Intent intent = new Intent(activity, ScanCanteenNewActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                } else if (code == 83) {
                                    Intent intent = new Intent(activity, ScanSuperRetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
    }

    /**
     * @return void
     * @Description 进销存-库存单
     */
    public static void openScanQrIMS(final Activity activity, final String token, final String shopId, final long id, final int isGoon, final int isOpenStoreHouse) {
        PermissionHelper
                .checkPermissionAndInit(activity, Manifest.permission.CAMERA,
                        new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                //库存
                                Intent intent = new Intent(activity, ScanInventoryActivity.class);
                                // The receiving activity can read these values only under the same
                                // key strings, so a renamed key must be changed on both sides.
                                intent.putExtra("token", token);
                                intent.putExtra("shopId", shopId);
                                intent.putExtra("id", id);
                                intent.putExtra("isGoon", isGoon);
                                intent.putExtra("isOpenStoreHouse", isOpenStoreHouse);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
    }

    /**
     * @return void
     * @Description 进销存 调拨
     */
    public static void openScanQrTransfer(final Activity activity, final String token, final String shopId) {
        PermissionHelper
                .checkPermissionAndInit(activity, Manifest.permission.CAMERA,
                        new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                //调拨
                                Intent intent = new Intent(activity, ScanImsTransferActivity.class);
                                intent.putExtra("token", token);
                                intent.putExtra("shopId", shopId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
    }


    /**
     * @return void
     * @Description 进销存 入库
     */
    public static void openScanQrWarehousing(final Activity activity, final String shopId, final List<WarehousingScanBean> list) {
        PermissionHelper
                .checkPermissionAndInit(activity, Manifest.permission.CAMERA,
                        new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                //入库
                                Intent intent = new Intent(activity, ScanImsWarehousingActivity.class);
                                // List is not Serializable, so the cast is needed to choose the
                                // Serializable overload of putExtra. A runtime list type that does
                                // not implement Serializable throws ClassCastException here.
                                intent.putExtra("LIST_WAREHOUSING_SCAN_BEAN", (Serializable) list);
                                intent.putExtra("LIST_WAREHOUSING_SCAN_SHOP_ID", shopId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
    }

}
