// Stand-in for TextDrawable (com.amulyakhare.textdrawable.TextDrawable), under its shrunk name: a
// shape filled with one colour and a short text drawn centred on it.
package c.b.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class a_2 extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public a_2(b_2 builder, Object unused) {
        super(builder.g);
        text = builder.a;
        getPaint().setColor(builder.b);
        textPaint.setColor(builder.h);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** TextDrawable.builder(). */
    public static b_2 a() {
        return new b_2();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }

    /** TextDrawable.Builder. */
    public static class b_2 {
        /** Text. */
        public String a = "";
        /** Fill colour. */
        public int b = Color.GRAY;
        /** Shape. */
        public RectShape g = new RectShape();
        /** Text colour. */
        public int h = Color.WHITE;
    }
}
