/*
 * Robolectric tests of the DP editor, each on a Collage started with a 500 by 375 photo and the
 * frame named "afghanistan". Helpers find stickers among the picture's children by class, name the
 * resource an image was built from, and stand in for the sticker picker by filling
 * PicSafeGallery.selectedStickers before handing back a result. The tests cover the frame, the
 * arrival, flipping and deleting of image stickers, text stickers with and without text, and the
 * PNG that save writes.
 */
package com.meltanix.afghanasiacup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    private Collage collage;
    private ViewGroup picture;

    @Before
    public void setUp() {
        // Collage shows this static bitmap, so it has to be set before the activity is built.
        Global.picture1 = Bitmap.createBitmap(500, 375, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent().putExtra("value", "afghanistan");
        // setup drives the activity through create, start and resume, so the views exist when the
        // tests run.
        collage = Robolectric.buildActivity(Collage.class, intent).setup().get();
        picture = collage.findViewById(R.id.picture);
    }

    /**
     * Filters by class, which keeps out the photo and frame ImageViews when a sticker class is
     * passed.
     */
    private <T extends View> List<T> stickers(Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < picture.getChildCount(); i++) {
            if (kind.isInstance(picture.getChildAt(i))) {
                found.add(kind.cast(picture.getChildAt(i)));
            }
        }
        return found;
    }

    private static int drawableOf(ImageView image) {
        // Robolectric records which resource a drawable came from, so tests can compare against
        // R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private List<StickerImageView> pickStickers(Integer... drawables) {
        collage.findViewById(R.id.add_sticker).performClick();
        Intent picker = shadowOf(collage).getNextStartedActivityForResult().intent;
        // Checks that the sticker button opened the picker before its answer is faked.
        assertEquals(PicSafeGallery.class.getName(), picker.getComponent().getClassName());
        PicSafeGallery.selectedStickers = new ArrayList<>(Arrays.asList(drawables));
        // A cancelled result is enough, because Collage reads the static list and ignores the
        // result code.
        shadowOf(collage).receiveResult(picker, Activity.RESULT_CANCELED, null);
        return stickers(StickerImageView.class);
    }

    @Test
    public void showsThePhotoUnderTheFrameOfItsValue() {
        assertEquals(Global.picture1, ((BitmapDrawable) ((ImageView) collage.findViewById(R.id.photo)).getDrawable()).getBitmap());
        // The "afghanistan" extra is resolved to the drawable of that name.
        assertEquals(R.drawable.afghanistan, drawableOf(collage.findViewById(R.id.frame)));

        // Without the extra, the frame keeps no drawable.
        Collage plain = Robolectric.setupActivity(Collage.class);
        assertNull(((ImageView) plain.findViewById(R.id.frame)).getDrawable());
    }

    @Test
    public void pickedStickersComeBackAsImageStickers() {
        List<StickerImageView> stickers = pickStickers(R.drawable.s1, R.drawable.e2);
        assertEquals(2, stickers.size());
        assertEquals(R.drawable.s1, drawableOf((ImageView) stickers.get(0).getMainView()));
        assertEquals(R.drawable.e2, drawableOf((ImageView) stickers.get(1).getMainView()));
        // An image sticker keeps its flip control visible.
        assertEquals(View.VISIBLE, stickers.get(0).getImageViewFlip().getVisibility());
    }

    @Test
    public void flipMirrorsAndDeleteRemovesASticker() {
        StickerImageView sticker = pickStickers(R.drawable.s1).get(0);
        sticker.getImageViewFlip().performClick();
        // Each flip negates scaleX, so two flips bring it back to 1.
        assertEquals(-1f, sticker.getMainView().getScaleX(), 0f);
        sticker.getImageViewFlip().performClick();
        assertEquals(1f, sticker.getMainView().getScaleX(), 0f);

        // The delete control is private, so it is found by its ic_delete drawable.
        for (int i = 0; i < sticker.getChildCount(); i++) {
            View child = sticker.getChildAt(i);
            if (child instanceof ImageView && drawableOf((ImageView) child) == R.drawable.ic_delete) {
                child.performClick();
            }
        }
        // Deleting the only sticker leaves no StickerView in the picture.
        assertTrue(stickers(StickerView.class).isEmpty());
    }

    private AlertDialog textDialog(String text) {
        collage.findViewById(R.id.add_text).performClick();
        // Robolectric's record of the last dialog shown is the text dialog just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_input)).setText(text);
        return dialog;
    }

    @Test
    public void textWithAChosenColourBecomesATextSticker() {
        AlertDialog dialog = textDialog("Go Afghanistan");
        GridView colours = dialog.findViewById(R.id.text_colors);
        // Position 40's item id is the colour Collage stores for the text.
        long colour = colours.getAdapter().getItemId(40);
        // A null view is enough; only the listener's id argument is used.
        colours.performItemClick(null, 40, colour);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's listener runs through a handler message, so the main looper must
        // run before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();

        StickerTextView sticker = stickers(StickerTextView.class).get(0);
        TextView text = (TextView) sticker.getMainView();
        assertEquals("Go Afghanistan", sticker.getText());
        // The colour picked at position 40 becomes the sticker text's colour.
        assertEquals((int) colour, text.getCurrentTextColor());
        // The text sticker hides its flip control entirely.
        assertEquals(View.GONE, sticker.getImageViewFlip().getVisibility());
    }

    @Test
    public void emptyTextAddsNoSticker() {
        // Two spaces trim to empty, so OK is refused.
        textDialog("  ").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stickers(StickerTextView.class).isEmpty());
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesAPngOfThePicturesSize() throws IOException {
        // A sticker is added first, so that saving with its controls present is exercised.
        pickStickers(R.drawable.s1);
        collage.findViewById(R.id.save).performClick();
        File[] saved = collage.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // One save writes exactly one file in the app's external Pictures folder.
        assertEquals(1, saved.length);
        // The toast ends with the saved file's full path.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(saved[0].getPath()));

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header's size, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        // A PNG file starts with one byte followed by the letters PNG.
        assertEquals("PNG", new String(Files.readAllBytes(saved[0].toPath()), 1, 3, StandardCharsets.US_ASCII));
        // The PNG has the picture layout's pixel size.
        assertEquals(picture.getWidth(), bounds.outWidth);
        assertEquals(picture.getHeight(), bounds.outHeight);
    }
}
