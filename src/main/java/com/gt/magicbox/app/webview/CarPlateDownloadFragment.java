/*
 * Shows a prompt to download a car-plate file and tracks its progress on a single button. The
 * first click creates a CarPlateFileDownloadHelper. Its progress callbacks rewrite the button text
 * on the UI thread, and once progress reaches 100 the same button closes the fragment. The helper
 * field doubles as an in-progress guard, and onError clears it so a later click can retry. Views
 * are bound by Butter Knife in onCreateView and unbound in onDestroyView. The callbacks check for
 * an unbound view before touching the UI. The host activity must be an AppWebActivity, because
 * closing casts to it.
 */
package com.gt.magicbox.app.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.download.CarPlateFileDownloadHelper;

public class CarPlateDownloadFragment extends BaseFragment {

    private Activity mActivity;

    public static CarPlateDownloadFragment newInstance() {
        // The arguments bundle is empty; the fragment reads nothing from it.
        Bundle args = new Bundle();
        CarPlateDownloadFragment fragment = new CarPlateDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These views are assigned by CarPlateDownloadFragment_ViewBinding and reset to null by
     * unbind.
     */
    ImageView downloadIcon;
    TextView buttonText;
    LinearLayout downloadButton;
    TextView cancelTextView;
    Unbinder unbinder;

    /**
     * Non-null from the first click until an error. Its presence means a download is running or
     * has finished.
     */
    private CarPlateFileDownloadHelper carPlateFileDownloadHelper;

    /**
     * Set to true on the UI thread at 100% progress, and back to false when the download fails. It
     * switches the download button from starting a download to closing.
     */
    private boolean finishDownload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the inflated root's layout parameters are not applied against a
        // container.
        View view = inflater.inflate(R.layout.layout_plate_download, null);
        mActivity = getActivity();
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the view fields. Callbacks that arrive after this see buttonText as null
        // and skip their UI work.
        unbinder.unbind();
    }

    /** Posts action to the UI thread while the fragment still has its activity. */
    private void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.downloadButton:
                // Once finishDownload is true, the click closes the fragment through
                // AppWebActivity instead of downloading again.
                if (!finishDownload) {
                    if (carPlateFileDownloadHelper != null) {
                        // A helper already exists, so a download is under way and this click is
                        // ignored.
                        break;
                    }
                    carPlateFileDownloadHelper = new CarPlateFileDownloadHelper(getContext(), new CarPlateFileDownloadHelper.FileDownloadListener() {
                        // Completion is detected when onDownloading reports 100, not here.
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onDownloading(int progress) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment's views were unbound, so no UI is updated.
                                    if (buttonText == null) {
                                        return;
                                    }
                                    downloadIcon.setVisibility(View.GONE);
                                    cancelTextView.setVisibility(View.GONE);
                                    // For example, progress 42 shows "(42%)".
                                    buttonText.setText("下载中,请稍后... (" + progress + "%)");
                                    // Only an exact value of 100 replaces the text and switches
                                    // the button to closing.
                                    if (progress == 100) {
                                        buttonText.setText("已经下载完成，点击返回");
                                        finishDownload = true;
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // These are reset before the null check, so a retry is allowed
                                    // even when the views are gone.
                                    carPlateFileDownloadHelper = null;
                                    finishDownload = false;
                                    if (buttonText == null) {
                                        return;
                                    }
                                    buttonText.setText("下载失败，点击重试");
                                }
                            });
                        }
                    });
                    // Starts the helper's work. Its callbacks reach the UI through runOnUiThread
                    // above.
                    carPlateFileDownloadHelper.checkFileExistOrUpdate();
                } else {
                    ((AppWebActivity)getActivity()).removeCurrentFragment();
                }
                break;
            // Cancel closes the fragment at any stage, including mid-download.
            case R.id.cancelTextView:
                ((AppWebActivity)getActivity()).removeCurrentFragment();
                break;
        }
    }
}
