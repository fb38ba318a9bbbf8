// Stand-in for XPopup (com.lxj:xpopup) BasePopupView: a full-window layer added to the activity's decor view on show() and removed on dismiss().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private final SizeLimitLayout container;
    private View popupContentView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        container = new SizeLimitLayout(context);
        setFocusableInTouchMode(true);
    }

    /** The popup's whole layout; 0 means the subclass gives getImplLayoutId() instead. */
    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return 0;
    }

    /** Builds the popup's content; by default inflates the popup or impl layout. */
    protected View createPopupContent() {
        int layoutId = getPopupLayoutId() != 0 ? getPopupLayoutId() : getImplLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, container, false);
    }

    /**
     * Where the content sits inside the window layer; subclasses place it. A whole popup layout
     * (getPopupLayoutId) gets the window and places itself; impl content is centred.
     */
    protected FrameLayout.LayoutParams getContentLayoutParams(ViewGroup host) {
        if (getPopupLayoutId() != 0) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Where the popup layer sits in the window; the whole window unless a subclass narrows it. */
    protected FrameLayout.LayoutParams getLayerLayoutParams(ViewGroup host) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Adds the content to the popup layer; show() does it unless the subclass already did when
     * constructed (AttachPopupView does, so its subclasses can look up their views in their own
     * constructors).
     */
    protected void addInnerContent() {
        popupContentView = createPopupContent();
        if (popupContentView != null) {
            container.addView(popupContentView);
        }
        addView(container);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup host = (ViewGroup) activity.getWindow().getDecorView();
        if (container.getParent() == null) {
            addInnerContent();
        }
        container.maxHeight = getMaxHeight();
        FrameLayout.LayoutParams contentParams = getContentLayoutParams(host);
        if (getPopupWidth() > 0) {
            contentParams.width = getPopupWidth();
        }
        container.setLayoutParams(contentParams);
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, getLayerLayoutParams(host));
        showing = true;
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated();
            }
        }
        if (popupInfo.isRequestFocus) {
            requestFocus();
        }
        if (popupInfo.autoOpenSoftInput) {
            final EditText input = findEditText(this);
            if (input != null) {
                input.requestFocus();
                post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.dismissOnTouchOutside) {
            View content = popupContentView != null ? popupContentView : container;
            Rect rect = new Rect();
            content.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(content, rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupInfo == null || popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected static int[] locationInHost(View view, ViewGroup host) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        host.getLocationInWindow(origin);
        return new int[]{at[0] - origin[0], at[1] - origin[1]};
    }

    protected static int hostWidth(ViewGroup host) {
        return host.getWidth() > 0 ? host.getWidth() : host.getResources().getDisplayMetrics().widthPixels;
    }

    protected static int hostHeight(ViewGroup host) {
        return host.getHeight() > 0 ? host.getHeight() : host.getResources().getDisplayMetrics().heightPixels;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the content and keeps it within the popup's maximum height. */
    private static class SizeLimitLayout extends FrameLayout {
        int maxHeight;

        SizeLimitLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, limit(heightMeasureSpec, maxHeight));
        }

        private static int limit(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(spec)), mode);
        }
    }
}
