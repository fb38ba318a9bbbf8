// Stand-in for the wmzx CardView library (com.bigman.wmzx:cardviewlibrary): handed on to the served androidx CardView.
package com.bigman.wmzx.cardviewlibrary.library;

import android.content.Context;
import android.util.AttributeSet;

public class CardView extends androidx.cardview.widget.CardView {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
