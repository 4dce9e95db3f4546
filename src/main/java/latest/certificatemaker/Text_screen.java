/*
 * Fills the font spinner from the asset folder at start, then builds its result only when done is
 * clicked, reading whatever the three inputs hold at that moment.
 */
package latest.certificatemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.IOException;

/**
 * Takes a text, a font from assets/fonts and a colour, and returns them to Frame_Selected under
 * "pass", "fonts" (the asset path) and "color". Back returns nothing.
 */
public class Text_screen extends Activity {

    private static final String FONT_DIR = "fonts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_screen);
        final EditText pass = findViewById(R.id.pass);
        final Spinner fonts = findViewById(R.id.fonts);
        final Spinner color = findViewById(R.id.color);
        try {
            // The spinner lists the bare file names in assets/fonts; failing to read the folder
            // stops the screen from starting rather than showing an empty list.
            fonts.setAdapter(new ArrayAdapter<>(Text_screen.this, android.R.layout.simple_spinner_item, getAssets().list(FONT_DIR)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("pass", pass.getText().toString());
                // Rebuilds the full asset path: fonts/ followed by the chosen file name.
                intent.putExtra("fonts", FONT_DIR + "/" + fonts.getSelectedItem());
                // Each colour entry must be a string Color.parseColor accepts, such as #RRGGBB or
                // a colour name; anything else throws and no result is sent.
                intent.putExtra("color", Color.parseColor((String) color.getSelectedItem()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
