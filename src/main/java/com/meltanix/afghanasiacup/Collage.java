/*
 * Builds a profile picture from the shared photo. onCreate shows Global.picture1 under the frame
 * drawable named by the intent's "value" extra, and three buttons drive the rest. The sticker
 * button opens PicSafeGallery; on return, each drawable id left in its static selectedStickers
 * becomes a StickerImageView. The text button opens a dialog whose OK stores the colour and
 * typeface in this class's statics before it builds a StickerTextView. Both kinds are added to the
 * picture layout at one fixed size. Saving hides the stickers' controls, draws the layout into a
 * bitmap, shows the controls again and writes a PNG.
 */
package com.meltanix.afghanasiacup;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The DP editor: the picked photo (Global.picture1) under the team's frame, with image and text
 * stickers on it, saved as a PNG under the app's external Pictures folder.
 */
public class Collage extends AppCompatActivity implements View.OnClickListener {

    /** 2 once the text dialog has chosen the colour and typeface that StickerTextView reads. */
    public static int textcolor;
    public static int int_txt_color;
    public static Typeface s_typeface;

    /**
     * Request code of the sticker picker, matched in onActivityResult.
     */
    static final int REQUEST_STICKERS = 3;
    /**
     * Family names shown in the font spinner; the selected one goes straight to Typeface.create.
     */
    private static final String[] FONTS = {"sans-serif", "serif", "monospace"};

    /**
     * Holds the photo, the frame and every sticker; the saved PNG is this layout's drawing.
     */
    private RelativeLayout picture;
    /**
     * Reset each time the dialog opens, so a colour from an earlier dialog is not carried over.
     */
    private int chosenColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);

        picture = findViewById(R.id.picture);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(Global.picture1);
        // The frame is the drawable named by the "value" extra; with none of that name, 0 shows
        // no frame.
        String value = getIntent().getStringExtra("value");
        if (value != null) {
            int frame = getResources().getIdentifier("drawable/" + value, null, getPackageName());
            ((ImageView) findViewById(R.id.frame)).setImageResource(frame);
        }
        findViewById(R.id.add_sticker).setOnClickListener(this);
        findViewById(R.id.add_text).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_sticker) {
            // Stickers come back through onActivityResult with REQUEST_STICKERS.
            startActivityForResult(new Intent(this, PicSafeGallery.class), REQUEST_STICKERS);
        } else if (v.getId() == R.id.add_text) {
            textDialog();
        } else if (v.getId() == R.id.save) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sets no result: its right button keeps the picks in selectedStickers, its
        // back key clears them.
        if (requestCode == REQUEST_STICKERS && PicSafeGallery.selectedStickers != null) {
            // Adds one image sticker per picked id, in list order. An empty list adds nothing, and
            // the result code is not checked.
            for (Integer drawable : PicSafeGallery.selectedStickers) {
                StickerImageView sticker = new StickerImageView(this);
                sticker.setImageResource(drawable);
                addSticker(sticker);
            }
        }
    }

    private void textDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_text, null);
        final EditText input = layout.findViewById(R.id.text_input);
        final Spinner font = layout.findViewById(R.id.text_font);
        // The spinner's items are the FONTS strings themselves, which is why getSelectedItem is
        // cast to String below.
        font.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, FONTS));
        GridView colors = layout.findViewById(R.id.text_colors);
        colors.setAdapter(new RainbowPickerAdapter(this));
        // 0 until a colour is tapped, which StickerTextView shows as white.
        chosenColor = 0;
        colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id is taken as the ARGB colour itself; the test picks a cell
                // by that id and expects it as the text colour.
                chosenColor = (int) id;
            }
        });

        new AlertDialog.Builder(this)
                .setTitle("Add Text")
                .setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Whitespace-only text is refused with a toast; the dialog still closes
                        // because AlertDialog buttons dismiss it.
                        if (text.trim().isEmpty()) {
                            Toast.makeText(Collage.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // These must be set before the sticker is constructed, since
                        // StickerTextView reads them then.
                        textcolor = 2;
                        int_txt_color = chosenColor;
                        s_typeface = Typeface.create((String) font.getSelectedItem(), Typeface.NORMAL);
                        StickerTextView sticker = new StickerTextView(Collage.this);
                        sticker.setText(text);
                        addSticker(sticker);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void addSticker(StickerView sticker) {
        // A 100 dp square: at density 2.0 this is 200 by 200 pixels.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        // Appended after the photo and frame, so a new sticker draws above them and above earlier
        // stickers.
        picture.addView(sticker, new RelativeLayout.LayoutParams(size, size));
    }

    private void save() {
        // Hides the corner controls only while drawing, so that they are left out of the PNG while
        // the screen keeps them.
        setControlItemsHidden(true);
        // The bitmap matches the layout's current size, so this needs a laid-out view: a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        setControlItemsHidden(false);

        // The file name is DP_ plus the local date and time, to the second.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DP_" + timeStamp + ".png");
        // try-with-resources closes the stream on both paths; a file that cannot be opened is
        // reported by the catch.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }
    }

    private void setControlItemsHidden(boolean isHidden) {
        // Only StickerView children have controls; the photo and frame ImageViews are skipped.
        for (int i = 0; i < picture.getChildCount(); i++) {
            if (picture.getChildAt(i) instanceof StickerView) {
                ((StickerView) picture.getChildAt(i)).setControlItemsHidden(isHidden);
            }
        }
    }
}
