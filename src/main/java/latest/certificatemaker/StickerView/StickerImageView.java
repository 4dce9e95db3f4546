/*
 * Holds its own ImageView both as the sticker's main view and as a field, so setImageResource
 * changes what the sticker shows.
 */
package latest.certificatemaker.StickerView;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker that shows a drawable.
 */
public class StickerImageView extends StickerView {

    private final ImageView imageView;

    public StickerImageView(Context context, OnTouchSticker onTouchSticker) {
        // The private constructor lets one new ImageView go to both the superclass and the field.
        this(context, onTouchSticker, new ImageView(context));
    }

    private StickerImageView(Context context, OnTouchSticker onTouchSticker, ImageView imageView) {
        super(context, onTouchSticker, imageView);
        this.imageView = imageView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
