package latest.certificatemaker.StickerView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A sticker that shows a text; the text grows and shrinks with the sticker when it is resized.
 */
public class StickerTextView extends StickerView {

    private final TextView textView;

    public StickerTextView(Context context) {
        this(context, new TextView(context));
    }

    private StickerTextView(Context context, TextView textView) {
        super(context, null, textView);
        this.textView = textView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setColor(int color) {
        textView.setTextColor(color);
    }

    public void setTypeFace(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    // Only a size set by the resize handle scales the text; a wrapped size follows the text.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh > 0 && getLayoutParams().height > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * h / oldh);
        }
    }
}
