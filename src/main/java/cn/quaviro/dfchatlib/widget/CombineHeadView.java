package cn.quaviro.dfchatlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Draws the head picture of a group: the members' pictures (or, for members without one, their name
 * on a coloured tile) in a grid of up to 3 x 3 on one bitmap.
 */
public class CombineHeadView {

    public static Builder getBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private List<?> list;
        private int marginWidth;
        private int roundAngle;
        private float textSize = 24;
        private int textColor = 0xFFFFFFFF;
        private int backgroundColor = 0xFF19AFFF;
        private int width = 200;
        private int height = 200;
        private boolean hasEdge;

        Builder(Context context) {
            this.context = context;
        }

        /** The shape code of the original view; the tiles are always rounded rectangles. */
        public Builder setShape(int shape) {
            return this;
        }

        public Builder setMarginWidth(int marginWidth) {
            this.marginWidth = marginWidth;
            return this;
        }

        public Builder setRoundAngel(int roundAngle) {
            this.roundAngle = roundAngle;
            return this;
        }

        /** Bitmaps and Strings (names), in the order they are drawn. */
        public Builder setList(List<?> list) {
            this.list = list;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int colorRes) {
            this.textColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setBackGroundColor(int colorRes) {
            this.backgroundColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setBitmapSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** With an edge, the margin also runs round the outside of the grid. */
        public Builder setHasEdge(boolean hasEdge) {
            this.hasEdge = hasEdge;
            return this;
        }

        public Bitmap create() {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0xFFEEEEEE);
            int count = list == null ? 0 : Math.min(9, list.size());
            if (count == 0) {
                return bitmap;
            }
            int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
            int rows = (count + columns - 1) / columns;
            int edge = hasEdge ? marginWidth : 0;
            float cellW = (width - 2f * edge - (columns - 1) * marginWidth) / columns;
            float cellH = (height - 2f * edge - (columns - 1) * marginWidth) / columns;
            float top = edge + (columns - rows) * (cellH + marginWidth) / 2;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize / columns);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                int row = i / columns;
                int column = i % columns;
                int inRow = row == rows - 1 ? count - row * columns : columns;
                float left = edge + (columns - inRow) * (cellW + marginWidth) / 2 + column * (cellW + marginWidth);
                RectF cell = new RectF(left, top + row * (cellH + marginWidth), left + cellW, top + row * (cellH + marginWidth) + cellH);
                Object item = list.get(i);
                if (item instanceof Bitmap) {
                    canvas.drawBitmap((Bitmap) item, null, cell, paint);
                } else {
                    paint.setColor(backgroundColor);
                    canvas.drawRoundRect(cell, roundAngle, roundAngle, paint);
                    String text = String.valueOf(item);
                    Rect bounds = new Rect();
                    textPaint.getTextBounds(text, 0, text.length(), bounds);
                    canvas.drawText(text, cell.centerX(), cell.centerY() + bounds.height() / 2f, textPaint);
                }
            }
            return bitmap;
        }
    }
}
