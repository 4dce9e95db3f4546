/*
 * Lets the user decorate a chosen frame picture with image stickers and text stickers, then saves
 * the result as a JPEG and opens a share screen. onCreate shows the frame, fills five lists of
 * drawable ids and wires the buttons. A category button puts one list in the grid, and each grid
 * tap adds a StickerImageView to the canvas and records its random id. The text button starts
 * Text_screen, and onActivityResult turns its extras into a StickerTextView. removeBorder hides
 * the control items of every tracked sticker before each action and before saving. Saving draws
 * the layout's drawing cache into a bitmap, writes it under external storage, asks the media
 * scanner to index it, and passes the path to SharePageactivity.
 */
package latest.certificatemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import latest.certificatemaker.Adapter.StrickerAdapter;
import latest.certificatemaker.Adapter.StrickerAdapter1;
import latest.certificatemaker.Adapter.StrickerAdapter2;
import latest.certificatemaker.Adapter.StrickerAdapter4;
import latest.certificatemaker.Adapter.StrickerAdapter5;
import latest.certificatemaker.StickerView.StickerImageView;
import latest.certificatemaker.StickerView.StickerTextView;
import latest.certificatemaker.StickerView.StickerView;

/**
 * Editor screen state: the two sticker collections below are the only record of what removeBorder
 * can reach, so any new way of adding a sticker must add to one of them.
 */
@SuppressLint("WrongConstant")
public class Frame_Selected extends Activity implements View.OnClickListener {

    /**
     * Ids of image stickers added by the sNcall grid listeners. removeBorder looks each id up
     * again in the canvas.
     */
    private final ArrayList<Integer> stickerviewId = new ArrayList<>();
    /**
     * The five lists of drawable resource ids. Each is filled once in onCreate and indexed by grid
     * position in the matching sNcall listener.
     */
    private ArrayList<Integer> arrayList1;
    private ArrayList<Integer> arrayList2;
    private ArrayList<Integer> arrayList3;
    private ArrayList<Integer> arrayList4;
    private ArrayList<Integer> arrayList5;
    /**
     * Id given to the most recently added image sticker. It is overwritten on each grid tap.
     */
    private int view_id;
    private GridView strickergrid;
    /**
     * Drawable id of the sticker picked last. It is read straight back in the same listener.
     */
    private Integer stickerId;
    /**
     * Passed to every image sticker. When a sticker reports a touch, the controls of all stickers
     * are hidden.
     */
    private final StickerView.OnTouchSticker onTouchSticker = new StickerView.OnTouchSticker() {
        @Override
        public void onTouchedSticker() {
            removeBorder();
        }
    };
    private LinearLayout strickerlinear;
    /**
     * Toggle for the emoji button. It starts false, so the first tap takes the branch that hides
     * the category bar and the second tap shows it.
     */
    private boolean isStickerClick = false;
    /**
     * Most recent image sticker. Earlier ones stay reachable only through their ids in
     * stickerviewId.
     */
    private StickerImageView sticker;
    /**
     * Same view as canvas, since both are looked up as R.id.savepage. Its drawing cache is the
     * image that gets saved.
     */
    private RelativeLayout relativeLayout;
    /**
     * File name and file chosen by the save handler, kept so the path can be passed to the share
     * screen.
     */
    private String fname;
    private File file;
    /**
     * Request codes for startActivityForResult. onActivityResult tells results apart by these
     * values.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int Text_code = 2;
    private RelativeLayout canvas;
    /**
     * Text stickers from onActivityResult. removeBorder casts every non-null entry to
     * StickerTextView, so only that type may be stored here.
     */
    private final ArrayList<View> stickerTextArray = new ArrayList<>();
    /**
     * Hides the handles of all stickers so none shows while another action runs or in the saved
     * bitmap. Text stickers are reached directly, and image stickers by id. An id that no longer
     * finds a view gives null, which fails instanceof and is skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerTextArray.size(); i++) {
            if (stickerTextArray.get(i) != null) {
                StickerTextView stickerTextView = (StickerTextView) stickerTextArray.get(i);
                stickerTextView.setControlItemsHidden(true);
            }
        }
        // findViewById on relativeLayout finds stickers added to canvas because both fields hold
        // the same layout.
        for (int i = 0; i < stickerviewId.size(); i++) {
            Object obj = relativeLayout.findViewById(stickerviewId.get(i));
            if (obj instanceof StickerImageView) {
                ((StickerImageView) obj).setControlItemsHidden(true);
            }
        }
    }
    /**
     * Shows arrayList1 in the grid through StrickerAdapter and replaces the grid's item listener.
     * A tap adds one sticker and hides the grid, so picking another sticker means tapping the
     * category again.
     */
    private void s1call() {
        strickergrid.setAdapter(new StrickerAdapter(Frame_Selected.this, arrayList1));
        strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sticker = new StickerImageView(Frame_Selected.this, onTouchSticker);
                stickerId = arrayList1.get(position);
                sticker.setImageResource(stickerId);
                // A negative draw is negated, for example -37 - (-74) = 37, giving a positive view
                // id.
                view_id = new Random().nextInt();
                if (view_id < 0) {
                    view_id = view_id - (view_id * 2);
                }
                sticker.setId(view_id);
                // Recorded so removeBorder can find this sticker again and hide its controls.
                stickerviewId.add(view_id);
                // A click on a sticker shows its own controls. Other stickers stay as they are
                // until removeBorder runs.
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerImageView) view).setControlItemsHidden(false);
                    }
                });
                // Added to canvas, the view that is saved, so the sticker appears in the output
                // image.
                canvas.addView(sticker);
                strickergrid.setVisibility(View.GONE);
            }
        });
        // Runs when the category opens, not on each tap, so open handles are cleared before the
        // user picks.
        removeBorder();
    }
    /**
     * Same flow as s1call, but uses arrayList2 with StrickerAdapter1.
     */
    private void s2call() {
        strickergrid.setAdapter(new StrickerAdapter1(Frame_Selected.this, arrayList2));
        strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sticker = new StickerImageView(Frame_Selected.this, onTouchSticker);
                stickerId = arrayList2.get(position);
                sticker.setImageResource(stickerId);
                view_id = new Random().nextInt();
                if (view_id < 0) {
                    view_id = view_id - (view_id * 2);
                }
                sticker.setId(view_id);
                stickerviewId.add(view_id);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerImageView) view).setControlItemsHidden(false);
                    }
                });
                canvas.addView(sticker);
                strickergrid.setVisibility(View.GONE);
            }
        });
        removeBorder();
    }
    /**
     * Same flow as s1call, but uses arrayList3 with StrickerAdapter2.
     */
    private void s3call() {
        strickergrid.setAdapter(new StrickerAdapter2(Frame_Selected.this, arrayList3));
        strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sticker = new StickerImageView(Frame_Selected.this, onTouchSticker);
                stickerId = arrayList3.get(position);
                sticker.setImageResource(stickerId);
                view_id = new Random().nextInt();
                if (view_id < 0) {
                    view_id = view_id - (view_id * 2);
                }
                sticker.setId(view_id);
                stickerviewId.add(view_id);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerImageView) view).setControlItemsHidden(false);
                    }
                });
                canvas.addView(sticker);
                strickergrid.setVisibility(View.GONE);
            }
        });
        removeBorder();
    }
    /**
     * Same flow as s1call, but uses arrayList4 with StrickerAdapter4.
     */
    private void s4call() {
        strickergrid.setAdapter(new StrickerAdapter4(Frame_Selected.this, arrayList4));
        strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sticker = new StickerImageView(Frame_Selected.this, onTouchSticker);
                stickerId = arrayList4.get(position);
                sticker.setImageResource(stickerId);
                view_id = new Random().nextInt();
                if (view_id < 0) {
                    view_id = view_id - (view_id * 2);
                }
                sticker.setId(view_id);
                stickerviewId.add(view_id);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerImageView) view).setControlItemsHidden(false);
                    }
                });
                canvas.addView(sticker);
                strickergrid.setVisibility(View.GONE);
            }
        });
        removeBorder();
    }
    /**
     * Same flow as s1call, but uses arrayList5 with StrickerAdapter5.
     */
    private void s5call() {
        strickergrid.setAdapter(new StrickerAdapter5(Frame_Selected.this, arrayList5));
        strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sticker = new StickerImageView(Frame_Selected.this, onTouchSticker);
                stickerId = arrayList5.get(position);
                sticker.setImageResource(stickerId);
                view_id = new Random().nextInt();
                if (view_id < 0) {
                    view_id = view_id - (view_id * 2);
                }
                sticker.setId(view_id);
                stickerviewId.add(view_id);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerImageView) view).setControlItemsHidden(false);
                    }
                });
                canvas.addView(sticker);
                strickergrid.setVisibility(View.GONE);
            }
        });
        removeBorder();
    }
    /**
     * Builds the 34 entries for the first category. Their order here is the grid order, because
     * the tap listener reads the list by position.
     */
    private void setarraylist1() {
        arrayList1 = new ArrayList<Integer>();
        arrayList1.add(R.drawable.comic1);
        arrayList1.add(R.drawable.comic2);
        arrayList1.add(R.drawable.comic3);
        arrayList1.add(R.drawable.comic4);
        arrayList1.add(R.drawable.comic5);
        arrayList1.add(R.drawable.comic6);
        arrayList1.add(R.drawable.comic7);
        arrayList1.add(R.drawable.comic8);
        arrayList1.add(R.drawable.comic9);
        arrayList1.add(R.drawable.comic10);
        arrayList1.add(R.drawable.comic11);
        arrayList1.add(R.drawable.comic12);
        arrayList1.add(R.drawable.comic13);
        arrayList1.add(R.drawable.comic14);
        arrayList1.add(R.drawable.comic15);
        arrayList1.add(R.drawable.comic16);
        arrayList1.add(R.drawable.comic17);
        arrayList1.add(R.drawable.comic18);
        arrayList1.add(R.drawable.comic19);
        arrayList1.add(R.drawable.comic20);
        arrayList1.add(R.drawable.comic21);
        arrayList1.add(R.drawable.comic22);
        arrayList1.add(R.drawable.comic23);
        arrayList1.add(R.drawable.comic24);
        arrayList1.add(R.drawable.comic25);
        arrayList1.add(R.drawable.comic26);
        arrayList1.add(R.drawable.comic27);
        arrayList1.add(R.drawable.comic28);
        arrayList1.add(R.drawable.comic29);
        arrayList1.add(R.drawable.comic30);
        arrayList1.add(R.drawable.comic31);
        arrayList1.add(R.drawable.comic32);
        arrayList1.add(R.drawable.comic33);
        arrayList1.add(R.drawable.comic34);
    }
    /**
     * Builds the 29 entries for the second category, comic-free drawables magic_31 to magic_59 in
     * grid order.
     */
    private void setarraylist2() {
        arrayList2 = new ArrayList<Integer>();
        arrayList2.add(R.drawable.magic_31);
        arrayList2.add(R.drawable.magic_32);
        arrayList2.add(R.drawable.magic_33);
        arrayList2.add(R.drawable.magic_34);
        arrayList2.add(R.drawable.magic_35);
        arrayList2.add(R.drawable.magic_36);
        arrayList2.add(R.drawable.magic_37);
        arrayList2.add(R.drawable.magic_38);
        arrayList2.add(R.drawable.magic_39);
        arrayList2.add(R.drawable.magic_40);
        arrayList2.add(R.drawable.magic_41);
        arrayList2.add(R.drawable.magic_42);
        arrayList2.add(R.drawable.magic_43);
        arrayList2.add(R.drawable.magic_44);
        arrayList2.add(R.drawable.magic_45);
        arrayList2.add(R.drawable.magic_46);
        arrayList2.add(R.drawable.magic_47);
        arrayList2.add(R.drawable.magic_48);
        arrayList2.add(R.drawable.magic_49);
        arrayList2.add(R.drawable.magic_50);
        arrayList2.add(R.drawable.magic_51);
        arrayList2.add(R.drawable.magic_52);
        arrayList2.add(R.drawable.magic_53);
        arrayList2.add(R.drawable.magic_54);
        arrayList2.add(R.drawable.magic_55);
        arrayList2.add(R.drawable.magic_56);
        arrayList2.add(R.drawable.magic_57);
        arrayList2.add(R.drawable.magic_58);
        arrayList2.add(R.drawable.magic_59);
    }
    /**
     * Builds the 15 entries for the third category in grid order.
     */
    private void setarraylist3() {
        arrayList3 = new ArrayList<Integer>();
        arrayList3.add(R.drawable.ss1);
        arrayList3.add(R.drawable.ss2);
        arrayList3.add(R.drawable.ss3);
        arrayList3.add(R.drawable.ss4);
        arrayList3.add(R.drawable.ss5);
        arrayList3.add(R.drawable.ss6);
        arrayList3.add(R.drawable.ss7);
        arrayList3.add(R.drawable.ss8);
        arrayList3.add(R.drawable.ss9);
        arrayList3.add(R.drawable.ss10);
        arrayList3.add(R.drawable.ss11);
        arrayList3.add(R.drawable.ss12);
        arrayList3.add(R.drawable.ss13);
        arrayList3.add(R.drawable.ss14);
        arrayList3.add(R.drawable.ss15);
    }
    /**
     * Builds the 30 entries for the fourth category, magic_1 to magic_30, in grid order.
     */
    private void setarraylist4() {
        arrayList4 = new ArrayList<Integer>();
        arrayList4.add(R.drawable.magic_1);
        arrayList4.add(R.drawable.magic_2);
        arrayList4.add(R.drawable.magic_3);
        arrayList4.add(R.drawable.magic_4);
        arrayList4.add(R.drawable.magic_5);
        arrayList4.add(R.drawable.magic_6);
        arrayList4.add(R.drawable.magic_7);
        arrayList4.add(R.drawable.magic_8);
        arrayList4.add(R.drawable.magic_9);
        arrayList4.add(R.drawable.magic_10);
        arrayList4.add(R.drawable.magic_11);
        arrayList4.add(R.drawable.magic_12);
        arrayList4.add(R.drawable.magic_13);
        arrayList4.add(R.drawable.magic_14);
        arrayList4.add(R.drawable.magic_15);
        arrayList4.add(R.drawable.magic_16);
        arrayList4.add(R.drawable.magic_17);
        arrayList4.add(R.drawable.magic_18);
        arrayList4.add(R.drawable.magic_19);
        arrayList4.add(R.drawable.magic_20);
        arrayList4.add(R.drawable.magic_21);
        arrayList4.add(R.drawable.magic_22);
        arrayList4.add(R.drawable.magic_23);
        arrayList4.add(R.drawable.magic_24);
        arrayList4.add(R.drawable.magic_25);
        arrayList4.add(R.drawable.magic_26);
        arrayList4.add(R.drawable.magic_27);
        arrayList4.add(R.drawable.magic_28);
        arrayList4.add(R.drawable.magic_29);
        arrayList4.add(R.drawable.magic_30);
    }
    /**
     * Builds the 11 entries for the fifth category in grid order.
     */
    private void setarraylist5() {
        arrayList5 = new ArrayList<Integer>();
        arrayList5.add(R.drawable.clipart_1);
        arrayList5.add(R.drawable.clipart_2);
        arrayList5.add(R.drawable.clipart_3);
        arrayList5.add(R.drawable.clipart_4);
        arrayList5.add(R.drawable.clipart_5);
        arrayList5.add(R.drawable.clipart_6);
        arrayList5.add(R.drawable.clipart_7);
        arrayList5.add(R.drawable.clipart_8);
        arrayList5.add(R.drawable.clipart_9);
        arrayList5.add(R.drawable.clipart_10);
        arrayList5.add(R.drawable.clipart_11);
    }
    /**
     * Handles results from started activities. Each branch acts only when its request code
     * matches, the result is RESULT_OK and data is present, so a cancelled screen changes nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            assert selectedImage != null;
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            assert cursor != null;
            cursor.moveToFirst();
            cursor.close();
        }
        // Text result from Text_screen. The extras "pass", "fonts" and "color" become the text,
        // the typeface and the color of a new sticker.
        if (requestCode == Text_code && resultCode == Activity.RESULT_OK && data != null) {
            StickerTextView stickerTextView = new StickerTextView(Frame_Selected.this);
            Bundle b = data.getExtras();
            assert b != null;
            String ptext = b.getString("pass");
            String fonts = b.getString("fonts");
            int mycolor = b.getInt("color");
            stickerTextView.setText(ptext);
            stickerTextView.setColor(mycolor);
            // The "fonts" value is used as an asset path. Typeface.createFromAsset throws if no
            // asset with that name exists.
            stickerTextView.setTypeFace(Typeface.createFromAsset(getAssets(), fonts));
            // Stored so removeBorder can hide its controls. Unlike image stickers, it gets no id
            // and no touch callback.
            stickerTextArray.add(stickerTextView);
            relativeLayout.addView(stickerTextView);
        }
    }
    /**
     * Leaves the editor without saving. Stickers placed so far are lost.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Shared click handler for the emoji button and the five category buttons. Each case first
     * clears sticker handles.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the category bar. The grid is hidden in both branches, so it only reappears
            // through a category button.
            case R.id.emoji:
                removeBorder();
                if (isStickerClick) {
                    strickerlinear.setVisibility(View.VISIBLE);
                    strickergrid.setVisibility(View.GONE);
                    isStickerClick = false;
                } else {
                    strickerlinear.setVisibility(View.GONE);
                    strickergrid.setVisibility(View.GONE);
                    isStickerClick = true;
                }
                break;
            // The grid is made visible before s1call fills it. The other category cases follow the
            // same order with their own list.
            case R.id.s1:
                removeBorder();
                strickergrid.setVisibility(View.VISIBLE);
                s1call();
                break;
            case R.id.s2:
                removeBorder();
                strickergrid.setVisibility(View.VISIBLE);
                s2call();
                break;
            case R.id.s3:
                removeBorder();
                strickergrid.setVisibility(View.VISIBLE);
                s3call();
                break;
            case R.id.s4:
                removeBorder();
                strickergrid.setVisibility(View.VISIBLE);
                s4call();
                break;
            case R.id.s5:
                removeBorder();
                strickergrid.setVisibility(View.VISIBLE);
                s5call();
                break;
        }
    }
    /**
     * Builds the lists first so any category tap finds them filled, then binds views and
     * listeners. Only emoji and s1 to s5 use this class as their listener, while text, canvas and
     * save get their own handlers.
     */
    @SuppressLint({"CutPasteId", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_selected);
        strickergrid = findViewById(R.id.strickergrid);
        setarraylist1();
        setarraylist2();
        setarraylist3();
        setarraylist4();
        setarraylist5();
        ImageView imageView = findViewById(R.id.frameselected);
        ImageView text = findViewById(R.id.text);
        ImageView emoji = findViewById(R.id.emoji);
        emoji.setOnClickListener(this);
        ImageView save = findViewById(R.id.save);
        ImageView s1 = findViewById(R.id.s1);
        s1.setOnClickListener(this);
        strickerlinear = findViewById(R.id.strickerlinear);
        ImageView s2 = findViewById(R.id.s2);
        s2.setOnClickListener(this);
        ImageView s3 = findViewById(R.id.s3);
        s3.setOnClickListener(this);
        ImageView s4 = findViewById(R.id.s4);
        s4.setOnClickListener(this);
        ImageView s5 = findViewById(R.id.s5);
        s5.setOnClickListener(this);
        // Shows the frame whose drawable id is held in SelectFrameActivity.FrmId.
        imageView.setImageResource(SelectFrameActivity.FrmId);
        canvas = findViewById(R.id.savepage);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strickerlinear.setVisibility(View.GONE);
                removeBorder();
                // The result comes back to onActivityResult under Text_code.
                Intent i = new Intent(getApplicationContext(), Text_screen.class);
                startActivityForResult(i, Text_code);
            }
        });
        // Same view as canvas, so stickers and the frame are both inside what gets saved.
        relativeLayout = findViewById(R.id.savepage);
        // A tap on empty canvas closes the category bar.
        canvas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strickerlinear.setVisibility(View.GONE);
            }
        });
        // Enables the drawing cache and runs a measure and layout with UNSPECIFIED specs, so the
        // view takes its wanted content size before the cache is first built.
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        relativeLayout.layout(0, 0, relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight());
        relativeLayout.buildDrawingCache(true);
        // Clears sticker handles on every touch. Returning false leaves the event unconsumed, so
        // the canvas's click listener still runs.
        canvas.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                removeBorder();
                return false;
            }
        });
        // Save flow: hide the bar and handles, show a short progress dialog, pick an unused file
        // name, write the JPEG, then hand off to the share screen.
        save.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                strickerlinear.setVisibility(View.GONE);
                removeBorder();
                // The background thread sleeps about one second and then dismisses this dialog.
                // Saving below does not wait for it.
                final AlertDialog dialog = new SpotsDialog(Frame_Selected.this, R.style.SpotsDialogDefault);
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            Log.i("dialog", "Shown");
                        } catch (Exception e) {
                            Log.e("tag", e.getMessage());
                        }
                        dialog.dismiss();
                    }
                };
                thread.start();
                // Output folder "Certificate Maker" under the external storage root. mkdirs
                // returning false because the folder exists is not checked and does no harm.
                String root = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Certificate Maker";
                File myDir = new File(root);
                Log.i("myDir",myDir+"");
                myDir.mkdirs();
                Random generator = new Random();
                int n = 10000;
                // n is from 0 to 9999, so names look like Image-4821.JPEG. A save that draws the
                // number of an earlier file draws again, so the earlier picture is kept.
                n = generator.nextInt(n);
                fname = "Image-" + n + ".JPEG";
                file = new File(root + File.separator + fname);
                while (file.exists()) {
                    fname = "Image-" + generator.nextInt(10000) + ".JPEG";
                    file = new File(root + File.separator + fname);
                }
                try {
                    // Copies the cached bitmap of the layout, after removeBorder has hidden
                    // handles. A failure here falls to the catch below and nothing is saved.
                    Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getDrawingCache());
                    relativeLayout.setDrawingCacheEnabled(true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting. If writing fails, the error is
                    // logged and shown, and the user stays in the editor.
                    try {
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            throw new IOException("JPEG not written: " + file);
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    Log.i("log e",e+"");
                    e.printStackTrace();
                    Toast.makeText(Frame_Selected.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks the media scanner to index the new file so it appears in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
                // Passes the absolute path under "imageresult" and finishes, so back from the
                // share screen does not return to this editor.
                Intent intent2 = new Intent(Frame_Selected.this, SharePageactivity.class);
                intent2.putExtra("imageresult", file.getAbsolutePath());
                startActivity(intent2);
                finish();
            }
        });
    }
}
