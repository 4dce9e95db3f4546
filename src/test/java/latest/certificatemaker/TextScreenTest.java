/*
 * Runs the text flow across two activities: the editor starts Text_screen for a result, the test
 * fills in and submits that screen, and returnTo delivers its result code and intent to the editor
 * through the shadow. Each added text is checked as the last child of the page.
 */
package latest.certificatemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import latest.certificatemaker.StickerView.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {

    private static Text_screen openTextScreen(Frame_Selected editor) {
        editor.findViewById(R.id.text).performClick();
        // Peeks, so the pending request stays queued for returnTo to take later.
        Intent request = shadowOf(editor).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Text_screen.class, request).setup().get();
    }

    /** Hands the text screen's result back to the editor, as Android does when it finishes. */
    private static void returnTo(Frame_Selected editor, Text_screen screen) {
        // Takes the request off the queue, so each opened screen is returned exactly once.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Text_screen.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Replays the screen's stored result code and intent into the editor, even when the code
        // is RESULT_CANCELED and the intent is null.
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static TextView addText(Frame_Selected editor, String text, int font, int color) {
        Text_screen screen = openTextScreen(editor);
        ((EditText) screen.findViewById(R.id.pass)).setText(text);
        Spinner fonts = screen.findViewById(R.id.fonts);
        Spinner colors = screen.findViewById(R.id.color);
        fonts.setSelection(font);
        colors.setSelection(color);
        screen.findViewById(R.id.done).performClick();
        returnTo(editor, screen);
        RelativeLayout page = editor.findViewById(R.id.savepage);
        // The newest text sticker is the page's last child, and its child 0 is the TextView.
        StickerTextView sticker = (StickerTextView) page.getChildAt(page.getChildCount() - 1);
        TextView shown = (TextView) sticker.getChildAt(0);
        assertEquals(text, shown.getText().toString());
        assertEquals(Color.parseColor((String) colors.getItemAtPosition(color)), shown.getCurrentTextColor());
        // The shadow typeface's family name must be the asset path the screen sent: fonts/ plus
        // the chosen file name.
        assertEquals("fonts/" + fonts.getItemAtPosition(font), shadowOf(shown.getTypeface()).getFontDescription().getFamilyName());
        return shown;
    }

    @Test
    public void typedTextWithItsFontAndColourIsAddedToThePage() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        RelativeLayout page = editor.findViewById(R.id.savepage);
        int before = page.getChildCount();
        // Font 1 and colour 2 pick the second font file and the third colour, in the spinners'
        // order.
        TextView first = addText(editor, "Best Student", 1, 2);
        // Adding text also leaves the category row hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.strickerlinear).getVisibility());
        addText(editor, "2026", 0, 1);
        assertEquals(before + 2, page.getChildCount());

        // The text grows with its sticker when the resize handle drags it larger.
        float size = first.getTextSize();
        View resize = ((StickerTextView) first.getParent()).getChildAt(2);
        App.touch(resize, MotionEvent.ACTION_DOWN, 0, 0);
        // A 60 px drag down makes the sticker taller, and StickerTextView scales the text by the
        // new height over the old.
        App.touch(resize, MotionEvent.ACTION_MOVE, 0, 60);
        assertTrue(first.getTextSize() > size);
    }

    @Test
    public void backFromTheTextScreenAddsNothing() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        RelativeLayout page = editor.findViewById(R.id.savepage);
        int before = page.getChildCount();
        Text_screen screen = openTextScreen(editor);
        ((EditText) screen.findViewById(R.id.pass)).setText("Unsent");
        // Back leaves the default result, RESULT_CANCELED with no intent, so the typed text must
        // never reach the page.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
        returnTo(editor, screen);
        assertEquals(before, page.getChildCount());
    }
}
