package latest.certificatemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a user does: from the launcher activity that the manifest names, one screen
 * handing on to the next.
 */
final class App {

    private App() {
    }

    static Activity launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("latest.certificatemaker");
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /** Starts the activity that {@code from} started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Frame_Selected openEditor(int frame) throws ClassNotFoundException {
        Activity start = launch();
        tapGrid(start.findViewById(R.id.frames), frame);
        return next(start, Frame_Selected.class);
    }

    /** Taps category {@code button}, then grid cell {@code position}, and returns the new sticker. */
    static View addSticker(Frame_Selected editor, int button, int position) {
        RelativeLayout page = editor.findViewById(R.id.savepage);
        editor.findViewById(button).performClick();
        tapGrid(editor.findViewById(R.id.strickergrid), position);
        return page.getChildAt(page.getChildCount() - 1);
    }

    static void tapGrid(GridView grid, int position) {
        idle();
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, grid.getItemIdAtPosition(position));
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
