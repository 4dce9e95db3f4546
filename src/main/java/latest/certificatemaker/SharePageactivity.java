/*
 * Reads a saved picture's path once from its starting intent, decodes it for display, and reuses
 * that same path when the share button builds a send intent.
 */
package latest.certificatemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the picture saved at the path under "imageresult" and shares it as a JPEG.
 */
public class SharePageactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_page);
        final String path = getIntent().getStringExtra("imageresult");
        ImageView image = findViewById(R.id.image);
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send intent carries the file as a file Uri in EXTRA_STREAM with a JPEG type,
                // and the chooser asks the user which app receives it, titled with the share
                // string.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
