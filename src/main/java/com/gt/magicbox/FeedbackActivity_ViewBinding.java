/*
 * Assigns FeedbackActivity's view fields from the layout and routes clicks on the image view and
 * the commit button to onViewClicked. The constructor looks up each view under the given source
 * and casts it to its field type. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind clears every field and both listeners and can run only once, because a second
 * call finds target null and throws.
 */
package com.gt.magicbox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.widget.KeyboardListenLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * Holds the image view so that unbind can clear its click listener.
   */
  private View view7f090fd1;

  /**
   * Holds the commit button for the same reason.
   */
  private View view7f090293;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phoneIcon, "field 'phoneIcon'", ImageView.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.bottomTextView = Utils.findRequiredViewAsType(source, R.id.bottomTextView, "field 'bottomTextView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.choseTextView = Utils.findRequiredViewAsType(source, R.id.choseTextView, "field 'choseTextView'", TextView.class);
    target.reasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.reasonRecyclerView, "field 'reasonRecyclerView'", RecyclerView.class);
    target.choseCardView = Utils.findRequiredViewAsType(source, R.id.choseCardView, "field 'choseCardView'", CardView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", KeyboardListenLayout.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    target.feedbackCardView = Utils.findRequiredViewAsType(source, R.id.feedbackCardView, "field 'feedbackCardView'", CardView.class);
    target.picTextView = Utils.findRequiredViewAsType(source, R.id.picTextView, "field 'picTextView'", TextView.class);
    // The view is found once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.uploadImageView, "field 'uploadImageView' and method 'onViewClicked'");
    target.uploadImageView = Utils.castView(view, R.id.uploadImageView, "field 'uploadImageView'", ImageView.class);
    view7f090fd1 = view;
    // The debouncing listener drops repeated taps in quick succession, so one tap on commit starts
    // one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.picCardView = Utils.findRequiredViewAsType(source, R.id.picCardView, "field 'picCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onViewClicked'");
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", Button.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second call, which would otherwise reach the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneIcon = null;
    target.topTextView = null;
    target.bottomTextView = null;
    target.cardView = null;
    target.choseTextView = null;
    target.reasonRecyclerView = null;
    target.choseCardView = null;
    target.rootLayout = null;
    target.contentTextView = null;
    target.contentEditText = null;
    target.feedbackCardView = null;
    target.picTextView = null;
    target.uploadImageView = null;
    target.picCardView = null;
    target.commitButton = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f090fd1.setOnClickListener(null);
    view7f090fd1 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
  }
}
