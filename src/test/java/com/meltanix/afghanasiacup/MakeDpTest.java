/*
 * Robolectric tests of picking a photo on MainScreen and moving on to Collage. They drive the
 * gallery and camera buttons and the three-item choice dialog, answer the started pick or capture
 * with a fake gallery cursor or a JPEG written into the camera's output file, and check that
 * Collage opens with the "afghanistan" extra and a scaled Global.picture1. Other tests cover pick
 * failures, which show a message and open nothing, and a denied camera, which leads to a
 * permission request instead of a dialog. installCamera, answerPick and jpeg set up these inputs
 * for every test.
 */
package com.meltanix.afghanasiacup;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MakeDpTest {

    private MainScreen main;

    @Before
    public void setUp() {
        // saves runs its background work at once; its result still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test starts from a freshly created MainScreen.
        main = Robolectric.setupActivity(MainScreen.class);
    }

    @Test
    public void galleryPickIsTurnedScaledAndOpensCollage() throws IOException {
        // The gallery button alone starts a pick.
        main.findViewById(R.id.gallery).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // The choose button offers three options; item 1 starts the same gallery pick.
        main.findViewById(R.id.select_image).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(main.getCacheDir(), "pick.jpg");
        // The 200 by 100 JPEG is tagged as turned a quarter turn, so the result must come out
        // taller than wide.
        jpeg(photo, ExifInterface.ORIENTATION_ROTATE_90);
        answerPick(pick, photo.getPath());

        assertOpensCollage();
        // 200x100, decoded at 100x50, turned to 50x100, scaled to 500 wide.
        assertEquals(500, Global.picture1.getWidth());
        assertEquals(1000, Global.picture1.getHeight());
    }

    @Test
    public void galleryPicksThatCannotBeReadStayWithAMessage() {
        // A picture whose file is gone, then a cloud provider's pick that has no file path.
        for (String path : new String[]{new File(main.getCacheDir(), "gone.jpg").getPath(), null}) {
            // Cleared on each pass, so the check reads only this pass's toast.
            ShadowToast.reset();
            main.findViewById(R.id.gallery).performClick();
            // The first pass gives a path to a missing file, the second a null path.
            answerPick(shadowOf(main).getNextStartedActivityForResult().intent, path);

            // The pick is still the last screen started: Collage is not opened.
            assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
            // Both cases end with the same message.
            assertEquals("This image can't be opened, please pick another", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cameraCaptureThroughTheProviderOpensCollage() throws IOException {
        // Registers an app for the capture intent so that it resolves.
        installCamera();
        main.findViewById(R.id.camera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        main.findViewById(R.id.select_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // The capture is told to write into a content URI under the app's provider authority.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.meltanix.afghanasiacup.provider", output.getAuthority());

        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // The output file already exists before the camera runs.
        assertTrue(file.exists());
        // Plays the camera's part by writing the photo into that file.
        jpeg(file, ExifInterface.ORIENTATION_NORMAL);
        // The capture result has no data; the photo is read from the output file.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertOpensCollage();
        assertEquals(500, Global.picture1.getWidth());
        // With normal orientation the 2:1 shape is kept, so 500 wide gives 250 high.
        assertEquals(250, Global.picture1.getHeight());
    }

    @Test
    public void withoutCameraNothingOpensAndThePermissionsAreAsked() {
        installCamera();
        StartTest.denyCamera();
        main.findViewById(R.id.select_image).performClick();
        // No choice dialog appears while the camera is denied.
        assertNull(ShadowDialog.getLatestDialog());
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The request asks for exactly StartTest.PERMISSIONS.
        assertArrayEquals(StartTest.PERMISSIONS, asked.requestedPermissions);
        main.findViewById(R.id.camera).performClick();
        // The camera button makes a new request of its own.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        // The first request is still open, so Android starts no second one; no camera starts.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        // The only activity started is the first permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        // Nothing else is queued, so no capture began.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    private void installCamera() {
        // The package and class names only need to be present for the intent to resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Answers the pick with a gallery app's uri, whose MediaStore DATA column holds path. */
    private void answerPick(Intent pick, String path) {
        // A content URI like a gallery app's, with no file behind it.
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        RoboCursor cursor = new RoboCursor();
        // One DATA column holding the file path, which may be null.
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{path}});
        // Queries on this URI return the cursor.
        shadowOf(main.getContentResolver()).setCursor(picked, cursor);
        // The pick result carries the URI as its data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs work posted to the main looper, including the background result, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpensCollage() {
        // The next started activity must be Collage, carrying the "afghanistan" extra.
        Intent collage = shadowOf(main).getNextStartedActivity();
        assertEquals(Collage.class.getName(), collage.getComponent().getClassName());
        assertEquals("afghanistan", collage.getStringExtra("value"));
    }

    /** Writes a 200x100 JPEG with the given EXIF orientation. */
    static void jpeg(File file, int orientation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 200 by 100 bitmap is enough, as the tests look only at sizes.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The orientation tag is written afterwards, into the finished file's EXIF.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        // Rewrites the file with the new tag.
        exif.saveAttributes();
    }
}
