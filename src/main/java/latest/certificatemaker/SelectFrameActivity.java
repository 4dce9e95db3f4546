package latest.certificatemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;

import latest.certificatemaker.Adapter.StrickerAdapter;

/**
 * The launcher screen: a grid of frames. A tap stores the frame in FrmId and opens the editor.
 */
public class SelectFrameActivity extends Activity {

    /**
     * Drawable id of the chosen frame, read by Frame_Selected when it starts.
     */
    public static int FrmId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_frame);
        final ArrayList<Integer> frames = new ArrayList<>(Arrays.asList(R.drawable.frame1, R.drawable.frame2, R.drawable.frame3));
        GridView grid = findViewById(R.id.frames);
        grid.setAdapter(new StrickerAdapter(SelectFrameActivity.this, frames));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FrmId = frames.get(position);
                startActivity(new Intent(SelectFrameActivity.this, Frame_Selected.class));
            }
        });
    }
}
