/*
 * Builds a sticker as a FrameLayout whose three children keep a fixed order: the main view, the
 * delete handle, then the resize handle. Touches on the body drag it by changing X and Y, while
 * touches on the resize handle change its layout width and height. Both gestures record their
 * starting point through down, into the shared drag fields.
 */
package latest.certificatemaker.StickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker on the page: its main view (an image or a text) inside a dashed border, with a delete
 * handle at the top left and a resize handle at the bottom right. Dragging the sticker moves it;
 * a tap without a drag shows its handles and performs its click.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Told first when a sticker is touched.
     */
    public interface OnTouchSticker {
        void onTouchedSticker();
    }

    /**
     * Handle diameter in dp; its pixel size sets the margins, the padding and the minimum sticker
     * size.
     */
    private static final int HANDLE_DP = 24;
    private final OnTouchSticker onTouchSticker;
    private final View mainView;
    private final GradientDrawable border = new GradientDrawable();
    private final TextView delete;
    private final TextView resize;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Value a gesture changes, taken at its start: X and Y for a drag, width and height for a
     * resize.
     */
    private float startX;
    private float startY;
    /**
     * Becomes true once a drag passes the touch slop and stays so until the next down, so the
     * release is not taken as a tap.
     */
    private boolean moved;

    StickerView(Context context, OnTouchSticker onTouchSticker, View mainView) {
        super(context);
        this.onTouchSticker = onTouchSticker;
        this.mainView = mainView;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At density 1 this is 24 px: a 12 px margin plus 12 px padding put the main content 24 px
        // inside the sticker, under the corner handles.
        final int handle = Math.round(HANDLE_DP * getResources().getDisplayMetrics().density);
        border.setStroke(2, Color.DKGRAY, 8, 4);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        mainView.setPadding(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(mainView, params);
        // Added after the main view, so the handles draw over it at child indexes 1 and 2.
        delete = addHandle("X", Color.RED, "Delete", Gravity.TOP | Gravity.START, handle);
        resize = addHandle("\u2198", Color.BLUE, "Resize", Gravity.BOTTOM | Gravity.END, handle);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        // The handle moves with the growing corner, so raw screen coordinates are used;
        // coordinates relative to the handle would shift under the finger.
        resize.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    down(event, getWidth(), getHeight());
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    ViewGroup.LayoutParams size = getLayoutParams();
                    // With a 24 px handle: width 120, down at raw X 0 and a move to 50 gives 170;
                    // a move to -100 would give 20, raised to the 72 px minimum.
                    size.width = Math.max(3 * handle, Math.round(startX + event.getRawX() - downX));
                    size.height = Math.max(3 * handle, Math.round(startY + event.getRawY() - downY));
                    setLayoutParams(size);
                }
                // Consuming every event keeps the sticker body from also dragging during a resize.
                return true;
            }
        });
        setControlItemsHidden(false);
    }

    private TextView addHandle(String word, int color, String description, int gravity, int size) {
        TextView handle = new TextView(getContext());
        handle.setText(word);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        handle.setContentDescription(description);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        handle.setBackground(dot);
        addView(handle, new LayoutParams(size, size, gravity));
        return handle;
    }

    // Remembers where a drag starts: the raw touch point and the values (position or size) it moves.
    private void down(MotionEvent event, float x, float y) {
        downX = event.getRawX();
        downY = event.getRawY();
        startX = x;
        startY = y;
        moved = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchSticker != null) {
                    onTouchSticker.onTouchedSticker();
                }
                down(event, getX(), getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: sticker at X 0, down at raw (40, 40), move to (100, 110) gives dx 60
                // and dy 70, about 92 px of travel past the slop, so the sticker lands at (60,
                // 70).
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                moved = moved || Math.hypot(dx, dy) > touchSlop;
                if (moved) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that never passed the slop is a tap: it shows this sticker's
                // handles and fires its click listener.
                if (!moved) {
                    setControlItemsHidden(false);
                    performClick();
                }
                break;
        }
        // Returning true claims the whole gesture, so its MOVE and UP events come here and not to
        // the views beneath.
        return true;
    }

    /**
     * Hides (true) or shows (false) the border and both handles.
     */
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE, not GONE, keeps the handles' space in the layout while they are hidden.
        int visibility = hidden ? INVISIBLE : VISIBLE;
        delete.setVisibility(visibility);
        resize.setVisibility(visibility);
        mainView.setBackground(hidden ? null : border);
    }
}
