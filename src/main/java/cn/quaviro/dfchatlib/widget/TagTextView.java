/*
 * Shows tags as images inside a text view. Each tag string is drawn into an inflated
 * view_tag_text_view layout, turned into a bitmap, and placed as an ImageSpan over that tag's own
 * characters, so the rendered tag replaces the plain text. setTags has a single-string form and a
 * list form, and both fall back to clearTags on null or empty input. convertViewToBitmap measures
 * and lays out the tag layout so that its size is known. getLastLength gives each tag's start
 * offset in the joined text.
 */
package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.quaviro.dfchatlib.R;

import java.util.List;

public class TagTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * The constructor context, kept for inflating the tag layout in setTags.
     */
    private Context mContext;

    public TagTextView(Context context) {
        super(context);
        mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 设置标签
     *
     * @param tags String
     */
    public void setTags(final String tags, int textColorId, int backgroundId) {
        if (tags != null && !tags.isEmpty()) {
            StringBuilder text = new StringBuilder();
            text.append(tags);

            SpannableString spannableString = new SpannableString(text);

            // Inflated with no parent, so it has no size until convertViewToBitmap measures and
            // lays it out.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_tag_text_view, null);
            TextView tag = (TextView) layout.findViewById(R.id.tv_tag);

            tag.setText(tags);
            // textColorId is a color resource id and backgroundId a drawable resource id; both are
            // resolved here.
            tag.setTextColor(getResources().getColor(textColorId));
            tag.setBackgroundResource(backgroundId);

            Bitmap bitmap = convertViewToBitmap(layout);
            Drawable drawable = new BitmapDrawable(bitmap);

            // These sizes are valid only because convertViewToBitmap has already laid the layout
            // out; they fit the drawable to the tag view itself.
            int width = tag.getWidth();
            int height = tag.getHeight();
            drawable.setBounds(0, 0, width, height);

            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);

            // The span covers the whole text, for example "hot" gives 0 to 3, so the string is
            // shown only as the image.
            spannableString.setSpan(imageSpan, 0, tags.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(spannableString);

            // 保证图片和文字水平居中
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            clearTags();
        }
    }

    /**
     * 设置标签
     *
     * @param tags List<String>
     */
    public void setTags(final List<String> tags, int textColorId, int backgroundId) {
        if (tags != null && !tags.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (String tag : tags) {
                // Null tags are left out of the joined text, so the offsets computed below must
                // skip them too.
                if (tag != null) {
                    text.append(tag);
                }
            }
            SpannableString spannableString = new SpannableString(text);
            for (int i = 0; i < tags.size(); i++) {
                String tagStr = tags.get(i);
                // Empty strings add no characters and get no span.
                if (tagStr != null && !tagStr.isEmpty()) {
                    View layout = LayoutInflater.from(mContext).inflate(R.layout.view_tag_text_view, null);
                    TextView tag = (TextView) layout.findViewById(R.id.tv_tag);
                    tag.setText(tagStr);
                    tag.setTextColor(getResources().getColor(textColorId));
                    tag.setBackgroundResource(backgroundId);

                    Bitmap bitmap = convertViewToBitmap(layout);
                    Drawable drawable = new BitmapDrawable(bitmap);

                    int width = tag.getWidth();
                    int height = tag.getHeight();
                    drawable.setBounds(0, 0, width, height);

                    ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);

                    // With ["new", null, "hot"], the text is "newhot"; at i = 2 the offset is 3,
                    // so the span runs from 3 to 6.
                    int lastLength = getLastLength(tags, i);
                    spannableString.setSpan(imageSpan, lastLength, lastLength + tagStr.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            setText(spannableString);

            // 保证图片和文字水平居中
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            clearTags();
        }
    }

    /**
     * 清除标签
     */
    public void clearTags() {
        this.setText("");
    }

    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED with size 0 lets the view take its natural wrap-content size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the view's drawing cache, drawn at the size just laid out.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private int getLastLength(List<String> tags, int index) {
        int length = 0;

        for (int i = 0; i < index; i++) {
            String tag = tags.get(i);
            // null 标签未加入文本，不计长度
            if (tag != null) {
                // Mirrors the joining rule in setTags, where only non-null tags count toward the
                // offset.
                length += tag.length();
            }
        }

        return length;
    }
}
