package cn.quaviro.dfchatlib.util.forresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Starts an activity for a result and hands the result to a listener instead of the caller's
 * onActivityResult: a fragment without a view, added to the caller, receives it.
 */
public class ActivityResultUtils {
    private static final String TAG = "cn.quaviro.dfchatlib.forresult";
    private static int nextRequestCode = 0x100;

    private final Activity activity;
    private final Intent intent;

    private ActivityResultUtils(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /** The context must be an Activity. */
    public static ActivityResultUtils startActivityForResult(Context context, Intent intent) {
        return new ActivityResultUtils((Activity) context, intent);
    }

    /** Starts the activity; the listener gets onResult(data) for RESULT_OK, else onCancel(). */
    public void activityResult(Listener.ResultListener listener) {
        ResultFragment fragment = getFragment(activity);
        fragment.setResultListener(listener);
        fragment.requestCode = (nextRequestCode++ & 0xffff);
        fragment.startActivityForResult(intent, fragment.requestCode);
    }

    @SuppressWarnings("deprecation")
    private static ResultFragment getFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Receives the result for the caller. */
    @SuppressWarnings("deprecation")
    public static class ResultFragment extends Fragment implements IHandle {
        int requestCode;
        private Listener.ResultListener resultListener;
        private Listener.PermissionResultListener permissionResultListener;

        @Override
        public void setResultListener(Listener.ResultListener resultListener) {
            this.resultListener = resultListener;
        }

        @Override
        public void setPermissionResultListener(Listener.PermissionResultListener permissionResultListener) {
            this.permissionResultListener = permissionResultListener;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != this.requestCode || resultListener == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                onActivityResultHandle(requestCode, data);
            } else {
                Listener.ResultListener listener = resultListener;
                resultListener = null;
                listener.onCancel();
            }
        }

        @Override
        public void onActivityResultHandle(int requestCode, Intent data) {
            Listener.ResultListener listener = resultListener;
            resultListener = null;
            if (listener != null) {
                listener.onResult(data);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            onRequestPermissionsResultHandle(getActivity(), permissions, grantResults);
        }

        @Override
        public void onRequestPermissionsResultHandle(Activity activity, String[] permissions, int[] grantResults) {
            if (permissionResultListener == null || grantResults.length == 0) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionResultListener.permissionDenied(permissions[i],
                            !activity.shouldShowRequestPermissionRationale(permissions[i]));
                    return;
                }
            }
            permissionResultListener.permissionGranted();
        }
    }
}
