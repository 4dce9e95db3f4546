/*
 * Drives the editor the way a user would, through App's launcher, taps and touches, and checks
 * what appears on the page: the chosen frame, the category row and grid, and the stickers with
 * their handles. Each test opens a fresh editor through App.openEditor, so none depends on
 * stickers left by another.
 */
package latest.certificatemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import latest.certificatemaker.Adapter.StrickerAdapter;
import latest.certificatemaker.Adapter.StrickerAdapter1;
import latest.certificatemaker.Adapter.StrickerAdapter2;
import latest.certificatemaker.Adapter.StrickerAdapter4;
import latest.certificatemaker.Adapter.StrickerAdapter5;
import latest.certificatemaker.StickerView.StickerImageView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    // A sticker's children: its main view, then the delete and the resize handle.
    private static boolean handlesShown(View sticker) {
        // Relies on StickerView's child order; both handles must share one visibility, and the
        // helper reports whether they show.
        View delete = ((ViewGroup) sticker).getChildAt(1);
        View resize = ((ViewGroup) sticker).getChildAt(2);
        assertEquals(delete.getVisibility(), resize.getVisibility());
        return delete.getVisibility() == View.VISIBLE;
    }

    @Test
    public void choosingAFrameOpensTheEditorShowingIt() throws Exception {
        // Cell 1 of the launcher grid holds the second frame, so frame2 must be both the stored id
        // and the shown drawable.
        Frame_Selected editor = App.openEditor(1);
        ImageView frame = editor.findViewById(R.id.frameselected);
        assertEquals(R.drawable.frame2, SelectFrameActivity.FrmId);
        assertEquals(R.drawable.frame2, shadowOf(frame.getDrawable()).getCreatedFromResId());
        // The frame must sit inside the page view, the view whose size and pixels the save tests
        // check in the picture.
        assertSame(editor.findViewById(R.id.savepage), frame.getParent());
    }

    @Test
    public void emojiFlipsTheCategoryRowAndEmptyPageSpaceClosesIt() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        View row = editor.findViewById(R.id.strickerlinear);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The emoji button toggles the category row on each click; a down and up on empty page
        // space then hides it.
        editor.findViewById(R.id.emoji).performClick();
        assertEquals(View.GONE, row.getVisibility());
        editor.findViewById(R.id.emoji).performClick();
        assertEquals(View.VISIBLE, row.getVisibility());
        View page = editor.findViewById(R.id.savepage);
        App.touch(page, MotionEvent.ACTION_DOWN, 300, 300);
        App.touch(page, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void eachCategoryFillsTheGridWithItsOwnList() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        GridView grid = editor.findViewById(R.id.strickergrid);
        int[] buttons = {R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5};
        // Indexes line up across these arrays: for example, button s4 must show the fourth adapter
        // class, with the magic_1 to magic_30 list of 30 entries.
        Class<?>[] adapters = {StrickerAdapter.class, StrickerAdapter1.class, StrickerAdapter2.class, StrickerAdapter4.class, StrickerAdapter5.class};
        int[][] firstAndLast = {{R.drawable.comic1, R.drawable.comic34}, {R.drawable.magic_31, R.drawable.magic_59},
                {R.drawable.ss1, R.drawable.ss15}, {R.drawable.magic_1, R.drawable.magic_30}, {R.drawable.clipart_1, R.drawable.clipart_11}};
        int[] sizes = {34, 29, 15, 30, 11};
        assertEquals(View.GONE, grid.getVisibility());
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();
            // Lets the grid lay out its cells before the first cell's drawable is read.
            App.idle();
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertSame(adapters[i], grid.getAdapter().getClass());
            assertEquals(sizes[i], grid.getCount());
            assertEquals(firstAndLast[i][0], grid.getItemAtPosition(0));
            assertEquals(firstAndLast[i][1], grid.getItemAtPosition(sizes[i] - 1));
            assertEquals(firstAndLast[i][0], shadowOf(((ImageView) grid.getChildAt(0)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aTapInTheGridPutsThatStickerOnThePageAndClosesTheGrid() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        // Category s3 at cell 4 is its fifth entry, ss5, and the grid must close after the tap.
        View sticker = App.addSticker(editor, R.id.s3, 4);
        assertEquals(View.GONE, editor.findViewById(R.id.strickergrid).getVisibility());
        assertTrue(sticker instanceof StickerImageView);
        // A positive id lets the sticker be found again by findViewById on the page.
        assertTrue(sticker.getId() > 0);
        assertSame(sticker, editor.findViewById(R.id.savepage).findViewById(sticker.getId()));
        ImageView image = (ImageView) ((StickerImageView) sticker).getChildAt(0);
        assertEquals(R.drawable.ss5, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTapShowsOnlyThatStickersHandlesAndEmptyPageSpaceHidesThemAll() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        View older = App.addSticker(editor, R.id.s1, 0);
        View newer = App.addSticker(editor, R.id.s2, 1);
        assertTrue(handlesShown(newer));
        // A tap on the older sticker must show its handles and hide the newer one's, so only one
        // sticker shows handles at a time.
        App.touch(older, MotionEvent.ACTION_DOWN, 40, 40);
        App.touch(older, MotionEvent.ACTION_UP, 40, 40);
        assertTrue(handlesShown(older));
        assertFalse(handlesShown(newer));
        // A down alone on empty page space hides every sticker's handles.
        App.touch(editor.findViewById(R.id.savepage), MotionEvent.ACTION_DOWN, 300, 300);
        assertFalse(handlesShown(older));
        assertFalse(handlesShown(newer));
    }

    @Test
    public void aStickerMovesByDraggingAndItsHandlesResizeAndDeleteIt() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        RelativeLayout page = editor.findViewById(R.id.savepage);
        StickerImageView sticker = (StickerImageView) App.addSticker(editor, R.id.s5, 0);
        App.touch(sticker, MotionEvent.ACTION_DOWN, 40, 40);
        // Moving 60 and 70 from the down point, well past the touch slop, takes the sticker from
        // (0, 0) to (60, 70).
        App.touch(sticker, MotionEvent.ACTION_MOVE, 100, 110);
        App.touch(sticker, MotionEvent.ACTION_UP, 100, 110);
        assertEquals(60f, sticker.getX(), 0);
        assertEquals(70f, sticker.getY(), 0);

        int width = sticker.getWidth();
        int height = sticker.getHeight();
        View resize = sticker.getChildAt(2);
        App.touch(resize, MotionEvent.ACTION_DOWN, 0, 0);
        // The resize handle adds the finger's travel straight to the layout size: 50 wider and 30
        // taller.
        App.touch(resize, MotionEvent.ACTION_MOVE, 50, 30);
        assertEquals(width + 50, sticker.getWidth());
        assertEquals(height + 30, sticker.getHeight());

        // Child 1 is the delete handle; clicking it removes the sticker from the page.
        sticker.getChildAt(1).performClick();
        assertEquals(-1, page.indexOfChild(sticker));
        // A touch on the page after the deletion must still run without failing.
        App.touch(page, MotionEvent.ACTION_DOWN, 300, 300);
    }

    @Test
    public void backFinishesTheEditor() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
