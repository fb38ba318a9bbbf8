// Stand-in for TipsView (code.qiao.com:tipsview): makes a badge view draggable; dragged far enough and let go it is hidden (onComplete), else it springs back (onCancel).
package code.qiao.com.tipsview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class TipsView {

    public interface DragListener {
        void onStart();

        void onComplete();

        void onCancel();
    }

    private static final float DISMISS_DISTANCE_DP = 60f;
    private final Activity activity;

    private TipsView(Activity activity) {
        this.activity = activity;
    }

    public static TipsView create(Activity activity) {
        return new TipsView(activity);
    }

    public void attach(final View view, final DragListener listener) {
        if (view == null) {
            return;
        }
        final float dismissDistance = DISMISS_DISTANCE_DP * activity.getResources().getDisplayMetrics().density;
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (listener != null) {
                            listener.onStart();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        v.setTranslationX(event.getRawX() - downX);
                        v.setTranslationY(event.getRawY() - downY);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        boolean dismissed = event.getActionMasked() == MotionEvent.ACTION_UP
                                && Math.hypot(dx, dy) >= dismissDistance;
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        if (dismissed) {
                            v.setVisibility(View.GONE);
                            v.setTranslationX(0);
                            v.setTranslationY(0);
                            if (listener != null) {
                                listener.onComplete();
                            }
                        } else {
                            v.animate().translationX(0).translationY(0).setDuration(150).start();
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
