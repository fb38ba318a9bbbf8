/*
 * Keeps the cursor out of spans of the given class: when either selection end moves into one, that
 * end is snapped to the span's nearer boundary while the other end stays. AtWeiBoMethod.init
 * attaches it to the text through the editable factory.
 */
package cn.quaviro.dfchatlib.util.at;

import android.text.Selection;
import android.text.Spannable;

import com.iyao.eastat.watcher.SpanWatcherAdapter;

/**
 * AT Span Watcher：光标移动到 span 内部时，吸附到离得近的 span 边界
 */
public class SelectionSpanWatcher<T> extends SpanWatcherAdapter {

    /**
     * Last seen position of each selection end; a callback whose new position equals the stored
     * one is ignored.
     */
    private int selStart = 0;
    private int selEnd = 0;
    private Class<T> tClass;

    public SelectionSpanWatcher(Class<T> tClass) {
        this.tClass = tClass;
    }

    @Override public void onSpanChanged(Spannable buffer, Object what, int start, int end, int newStart, int newEnd) {
        // Only the first returned span is used. Example: a tag at 4..9 with the end moved to 6
        // gives 3 > 2, so it snaps to 4; moved to 7, 2 > 3 fails, so it snaps to 9. Ties go to the
        // span end.
        if (what == Selection.SELECTION_END) {
            if (this.selEnd != newStart) {
                this.selEnd = newStart;
                T[] spans = buffer.getSpans(newStart,newEnd,tClass);
                if (spans != null && spans.length > 0) {
                    T span = spans[0];
                    if (span != null) {
                        int spanStart = buffer.getSpanStart(span);
                        int spanEnd = buffer.getSpanEnd(span);
                        // These locals shadow the fields; only the moved end changes, and the
                        // other end is read back from the buffer.
                        int selStart = Selection.getSelectionStart(buffer);
                        if (Math.abs(this.selEnd - spanEnd) > Math.abs(this.selEnd - spanStart)) {
                            int selEnd = spanStart;
                            Selection.setSelection(buffer, selStart, selEnd);
                        } else {
                            int selEnd = spanEnd;
                            Selection.setSelection(buffer, selStart, selEnd);
                        }
                    }
                }
            }
        }
        // Same snapping for the selection start, keeping the current end.
        if (what == Selection.SELECTION_START) {
            if (this.selStart != newStart) {
                this.selStart = newStart;
                T[] spans = buffer.getSpans(newStart,newEnd,tClass);
                if (spans != null && spans.length > 0) {
                    T span = spans[0];
                    if (span != null) {
                        int spanStart = buffer.getSpanStart(span);
                        int spanEnd = buffer.getSpanEnd(span);
                        int selEnd = Selection.getSelectionEnd(buffer);
                        if (Math.abs(this.selStart - spanEnd) > Math.abs(this.selStart - spanStart)) {
                            int selStart = spanStart;
                            Selection.setSelection(buffer, selStart, selEnd);
                        } else {
                            int selStart = spanEnd;
                            Selection.setSelection(buffer, selStart, selEnd);
                        }
                    }
                }
            }
        }
    }
}
