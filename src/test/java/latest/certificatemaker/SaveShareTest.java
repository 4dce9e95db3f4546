/*
 * Checks the save and share path end to end: the editor writes the page as a JPEG into a
 * Certificate Maker folder on external storage, announces it to the media scanner and hands its
 * path to the share screen, which shows it and offers it to other apps. Native graphics mode makes
 * drawing real, so pixels of the saved picture can be compared with the drawables.
 */
package latest.certificatemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /** Puts frame 1 and two stickers on the page and saves it; returns the saved file. */
    private static File save(Frame_Selected editor) {
        // Both stickers come from cell 0, comic1 and ss1; the first stays at (0, 0) and the second
        // moves to (160, 150).
        App.addSticker(editor, R.id.s1, 0);
        View second = App.addSticker(editor, R.id.s3, 0);
        second.setX(160);
        second.setY(150);
        App.idle();
        editor.findViewById(R.id.save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Certificate Maker").listFiles();
        // Exactly one file must have been written, so the folder must hold nothing else before the
        // save.
        assertEquals(1, saved.length);
        return saved[0];
    }

    private static void assertColor(int expected, int actual) {
        // Sums the red, green and blue differences and allows under 30, to absorb JPEG loss; alpha
        // is ignored.
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("%08x is not %08x", actual, expected), off < 30);
    }

    private static int drawn(int drawable, int x, int y) {
        // Reference colour: the pixel at (x, y) of the drawable decoded at its own size.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(x, y);
    }

    @Test
    public void saveWritesThePageWithItsStickersAsAJpegAndOpensTheShareScreen() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        View page = editor.findViewById(R.id.savepage);
        File file = save(editor);
        // Names look like Image- followed by digits and an upper-case .JPEG extension.
        assertTrue(file.getName().matches("Image-\\d+\\.JPEG"));
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(page.getWidth(), picture.getWidth());
        assertEquals(page.getHeight(), picture.getHeight());
        int frame = drawn(R.drawable.frame1, 0, 0);
        // Near the top right corner the page must still show the frame.
        assertColor(frame, picture.getPixel(page.getWidth() - 4, 4));
        // Each sticker's image (96 px) starts 24 px inside it; its handles sat on its corners.
        assertColor(drawn(R.drawable.comic1, 48, 48), picture.getPixel(24 + 48, 24 + 48));
        assertColor(drawn(R.drawable.ss1, 48, 48), picture.getPixel(160 + 24 + 48, 150 + 24 + 48));
        // The first delete handle's centre, (12, 12), and a point on its left border line, (13,
        // 72), must show the frame, so handles and border are hidden in the saved picture.
        assertColor(frame, picture.getPixel(12, 12));
        assertColor(frame, picture.getPixel(13, 72));
        // The second sticker's delete handle centre, offset by its (160, 150) position.
        assertColor(frame, picture.getPixel(160 + 12, 150 + 12));

        // The first broadcast must ask the media scanner to index the new file by its file Uri.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SharePageactivity.class.getName(), next.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), next.getStringExtra("imageresult"));
        // The editor finishes once it has started the share screen with the file's absolute path.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteTheFileSaysSoAndStaysInTheEditor() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        App.addSticker(editor, R.id.s1, 0);
        // A plain file stands where the folder should be, so no picture can be written into it.
        File folder = new File(Environment.getExternalStorageDirectory(), "Certificate Maker");
        folder.getParentFile().mkdirs();
        // createNewFile must succeed, which also proves the folder did not already exist.
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.save).performClick();
        assertEquals(editor.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // A failed save sends no scan, opens no share screen and keeps the editor open, showing
        // only the save_failed toast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theShareScreenShowsThePictureAndSharesItAsAJpeg() throws Exception {
        Frame_Selected editor = App.openEditor(0);
        File file = save(editor);
        SharePageactivity share = App.next(editor, SharePageactivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(editor.findViewById(R.id.savepage).getWidth(), shown.getWidth());
        assertColor(drawn(R.drawable.frame1, 0, 0), shown.getPixel(shown.getWidth() - 4, 4));
        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
