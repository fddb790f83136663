/*
 * Runs a team home screen that lets the user take or pick one photo and then opens Collage with
 * it. Every tap lands in onClick, which starts the photo flow, clears one of six preview slots
 * through RemoveAction, or opens another screen through Utility.move. The photo flow runs from
 * selectImage or a button to a gallery or camera activity, then to onActivityResult, then to the
 * saves task. imageSource and mCurrentPhotoPath carry state between those steps. The saves task
 * rotates the image by its EXIF tag and scales it to 500 pixels wide, and Global.imageCount
 * follows how many bitmaps bitmapArray holds.
 */
package com.meltanix.afghanasiacup;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Opened by the more_apps button in a view intent with FLAG_ACTIVITY_NEW_TASK.
     */
    private String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer";

    private TextView name;
    private ImageView image;
    private ImageView gallery, camera, schedule, squad, table, live, score, more;
    private ProgressDialog progressBar;
    Button select_image, match_detail, close_img_1, close_img_2, close_img_3, close_img_4, close_img_5, close_img_6,
            all_match, all_groups, more_apps, team_squad;
    RelativeLayout box1, box2, box3, box4, box5, box6, image_scroll;
    ImageView img_1, img_2, img_3, img_4, img_5, img_6;
    /**
     * Set to the slot index 0 to 5 when a preview image is tapped, just before selectImage opens
     * the source dialog.
     */
    int ReplacePic;
    Button next;
    public static int long_click;
    /**
     * Request code for the permission dialog. It shares the value 1 with RESULT_LOAD_IMAGE without
     * clashing, because permission results and activity results come back through different
     * callbacks.
     */
    public  static final int RequestPermissionCode  = 1 ;

    String myteam;
    /**
     * Request code for the gallery picker, matched in onActivityResult to read the chosen image's
     * file path.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    CustomGalleryAdapter adapter;

    /**
     * imageSource tells the saves task where the image came from: 0 for gallery, 2 for camera.
     * onActivityResult sets it on the main thread before it starts the task.
     */
    int imageSource;Handler handler;
    ArrayList<CustomGallery> dataT;
    GridView gridGallery;
    /**
     * Bitmaps shown in the preview boxes, index N for box N+1. The saves task empties it and
     * leaves a single bitmap.
     */
    ArrayList<Bitmap> bitmapArray = new ArrayList<>();

    ArrayList<String> imagePaths;
    ImageLoader imageLoader;
    int ad = 0, t = 0;
    private AdView adView;
    boolean set;
    private Uri photoURI;
    /**
     * Absolute path of the file the camera writes to, set by createImageFile before the capture
     * intent starts.
     */
    String mCurrentPhotoPath;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen2);

        // Asks for the permissions only when the camera permission is missing. Until it is
        // granted, selectImage asks again instead of showing the source dialog.
        askPermission();
        adView = findViewById(R.id.banner_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // An interstitial must have its ad unit set before loadAd is called, so the unit id is
        // applied first.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources()
                .getString(R.string.ad_id_interstitial));

        requestNewInterstitial();
        // Loads a fresh ad after each close, so a later load_ads call has one ready.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        Global.imageCount = 0;
        // Register assigns the box and scroll views that the next two calls use, so it has to run
        // first.
        Register();
        image_containersVisibility();
        image_scroll.setVisibility(View.GONE);
        // The ImageLoader singleton is configured here before init passes it to the gallery
        // adapter.
        initImageLoader();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps Global.imageCount equal to the number of held bitmaps on every return to this screen. The
        // camera path refuses a new picture when it is 6.
        Global.imageCount = bitmapArray.size();
        // Global.resume_var is 1 after a camera action and 0 after a gallery pick or any activity
        // result. The progress dialog is closed here only while it is still 1.
        if (Global.resume_var == 1) {
            progressBar.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in Register. The schedule, squad,
        // table, live and score branches do nothing.
        if (v == gallery) {
            random_ads();
            Global.resume_var = 0;
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        } else if (v == camera) {
            Global.resume_var = 1;
            random_ads();
            try {
                if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    // Six is the number of preview boxes, and onResume keeps Global.imageCount
                    // equal to the list size.
                    if (Global.imageCount == 6) {
                        Toast.makeText(MainScreen.this, "You can select only six images and they are selected", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        set = true;
                        dispatchTakeFullSizePictureIntent();
                    }
                }else{
                    requestPermission();
                }

            } catch (Exception e) {
                Toast.makeText(getBaseContext(), "Camera Permission error", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        else if (v == schedule) {
        } else if (v == more) {
            Toast.makeText(this, "Coming Soon...", Toast.LENGTH_SHORT).show();
        } else if (v == squad) {
        } else if (v == table) {

        } else if (v == live) {
        } else if (v == score) {

        } else if (v == close_img_1) {

            RemoveAction(0);

        } else if (v == close_img_2) {
            RemoveAction(1);

        } else if (v == close_img_3) {
            RemoveAction(2);

        } else if (v == close_img_4) {
            RemoveAction(3);

        } else if (v == close_img_5) {
            RemoveAction(4);

        } else if (v == close_img_6) {
            RemoveAction(5);

        } else if (v == next) {
            startActivity(new Intent(getBaseContext(), Collage.class));

        } else if (v == img_1) {
            ReplacePic = 0;
            selectImage();

        }else if (v == img_2) {
            ReplacePic = 1;
            selectImage();

        }else if (v == img_3) {
            ReplacePic = 2;
            selectImage();

        }else if (v == img_4) {
            ReplacePic = 3;
            selectImage();

        }else if (v == img_5) {
            ReplacePic = 4;
            selectImage();

        }else if (v == img_6) {
            ReplacePic = 5;
            selectImage();

        }else if (v == select_image) {
            random_ads();
            selectImage();
        } else if (v == match_detail) {
            random_ads();
            // Lowercases the team name and strips its spaces before building the key, so
            // "Afghanistan" gives "afghanistan_matches".
            conversion();
            Utility.move(myteam+"_matches",MainScreen.this, MatchSquadResult.class);
        } else if (v == team_squad) {
            random_ads();
            conversion();
            Utility.move("squad_"+myteam,MainScreen.this, MatchSquadResult.class);

        } else if (v == all_match) {
            // An empty key opens the list screens with no team filter passed in.
            Utility.move("",MainScreen.this, MatchList.class);

        } else if (v == all_groups) {
            Utility.move("",MainScreen.this, Groups.class);

        } else if (v == more_apps) {
            Intent openUrl=new Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE));
            openUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(openUrl);
        }

    }

    /**
     * Changes myteam in place and can be run more than once. "Afghanistan" becomes "afghanistan",
     * and a name such as "Sri Lanka" would become "srilanka".
     */
    private void conversion() {
        myteam = myteam.toLowerCase();
        myteam = myteam.replace(" ", "");    }

    /**
     * Shows a long toast centred on the screen rather than at the default bottom position.
     */
    private void tost(String texts) {
        Toast toast = Toast.makeText(this,texts,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void espn(String myweb) {
        if (!myweb.startsWith("http://") && !myweb.startsWith("https://"))
            myweb = "http://" + myweb;

        Intent myIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(myweb));
        startActivity(myIntent1);
    }

    private void Register() {
        name = findViewById(R.id.name);
        image = findViewById(R.id.image);
        // The team is fixed here. The button labels below keep this capitalised form, while
        // conversion later lowercases myteam for the lookup keys.
        myteam = "Afghanistan";
        name.setText(myteam);
        image.setImageResource(R.drawable.e5);
        select_image = findViewById(R.id.select_image);
        select_image.setText("MAKE YOUR DP WITH " + myteam);
        select_image.setOnClickListener(this);

        match_detail = findViewById(R.id.match_detail);
        match_detail.setOnClickListener(this);
        match_detail.setText(myteam + " MATCHES DETAILS");

        team_squad = findViewById(R.id.team_squad);
        team_squad.setOnClickListener(this);
        team_squad.setText(myteam + " SQUAD");

        gallery = findViewById(R.id.gallery);
        gallery.setOnClickListener(this);
        camera = findViewById(R.id.camera);
        camera.setOnClickListener(this);


        schedule = findViewById(R.id.schedule);
        schedule.setOnClickListener(this);
        squad = findViewById(R.id.squads);
        squad.setOnClickListener(this);
        table = findViewById(R.id.table);
        table.setOnClickListener(this);
        live = findViewById(R.id.stream);
        live.setOnClickListener(this);
        score= findViewById(R.id.score);
        score.setOnClickListener(this);
        more= findViewById(R.id.more);
        more.setOnClickListener(this);
        all_match = findViewById(R.id.all_match);
        all_match.setOnClickListener(this);
        // The view id is spelled all_gropus in the layout reference.
        all_groups = findViewById(R.id.all_gropus);
        all_groups.setOnClickListener(this);
        more_apps = findViewById(R.id.more_apps);
        more_apps.setOnClickListener(this);

        // Non-cancelable, so the back key can't close it while an image loads. onPostExecute or
        // onResume closes it.
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait...");
        progressBar.setCancelable(false);

        image_scroll = findViewById(R.id.image_scroll);
        box1 = findViewById(R.id.box1);

        box2 = findViewById(R.id.box2);
        box3 = findViewById(R.id.box3);
        box4 = findViewById(R.id.box4);
        box5 = findViewById(R.id.box5);
        box6 = findViewById(R.id.box6);


        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        img_3 = findViewById(R.id.img_3);
        img_4 = findViewById(R.id.img_4);
        img_5 = findViewById(R.id.img_5);
        img_6 = findViewById(R.id.img_6);
        img_1.setOnClickListener(this);
        img_2.setOnClickListener(this);
        img_3.setOnClickListener(this);
        img_4.setOnClickListener(this);
        img_5.setOnClickListener(this);
        img_6.setOnClickListener(this);

        close_img_1 = findViewById(R.id.close_img_1);
        close_img_2 = findViewById(R.id.close_img_2);
        close_img_3 = findViewById(R.id.close_img_3);
        close_img_4 = findViewById(R.id.close_img_4);
        close_img_5 = findViewById(R.id.close_img_5);
        close_img_6 = findViewById(R.id.close_img_6);
        close_img_1.setOnClickListener(this);
        close_img_2.setOnClickListener(this);
        close_img_3.setOnClickListener(this);
        close_img_4.setOnClickListener(this);
        close_img_5.setOnClickListener(this);
        close_img_6.setOnClickListener(this);

        next = findViewById(R.id.next);
        next.setOnClickListener(this);

    }

    /**
     * Hides all six preview boxes. RemoveAction calls this before AddAction shows again only the
     * boxes that still have a bitmap.
     */
    private void image_containersVisibility() {
        box1.setVisibility(View.GONE);
        box2.setVisibility(View.GONE);
        box3.setVisibility(View.GONE);
        box4.setVisibility(View.GONE);
        box5.setVisibility(View.GONE);
        box6.setVisibility(View.GONE);
    }

    /**
     * Starts an activity for the custom action string with request code 100.
     */
    private void single_pick() {

        Intent intent = new Intent("example.ACTION_PICK");
        startActivityForResult(intent, 100);
    }

    /**
     * Makes the given preview box visible. AddAction calls it for each slot that has a bitmap.
     */
    private void visibility(RelativeLayout b) {

        b.setVisibility(View.VISIBLE);
    }

    private void RemoveAction(int item) {
        // Removing shifts later bitmaps down one place. With three images, removing index 1 leaves
        // [first, third], and AddAction then fills boxes 1 and 2.
        bitmapArray.remove(item);
        image_containersVisibility();
        // Global.imageCount must be updated before AddAction, which decides how many boxes to show from
        // Global.imageCount, not from the list.
        Global.imageCount = bitmapArray.size();
        AddAction();
        if (bitmapArray.size() < 1)
            image_scroll.setVisibility(View.GONE);

    }

    /**
     * Shows boxes in order: box N is shown when Global.imageCount is greater than N-1. Each shown box
     * gets bitmapArray[N-1], also stored in Global.pictureN.
     */
    private void AddAction() {
        // Toasts "reached" whenever at least one box is filled.
        if (Global.imageCount > 0) {
            Toast.makeText(this, "reached", Toast.LENGTH_SHORT).show();
            visibility(box1);
            Global.picture1 = bitmapArray.get(0);
            img_1.setImageBitmap(Global.picture1);
        }

        if (Global.imageCount > 1) {
            visibility(box2);
            Global.picture2 = bitmapArray.get(1);
            img_2.setImageBitmap(Global.picture2);
        }

        if (Global.imageCount > 2) {
            visibility(box3);
            Global.picture3 = bitmapArray.get(2);
            img_3.setImageBitmap(Global.picture3);
        }

        if (Global.imageCount > 3) {
            visibility(box4);
            Global.picture4 = bitmapArray.get(3);
            img_4.setImageBitmap(Global.picture4);
        }

        if (Global.imageCount > 4) {
            visibility(box5);
            Global.picture5 = bitmapArray.get(4);
            img_5.setImageBitmap(Global.picture5);
        }

        if (Global.imageCount > 5) {
            visibility(box6);
            Global.picture6 = bitmapArray.get(5);
            img_6.setImageBitmap(Global.picture6);
        }

        // The scroll area is made visible even when Global.imageCount is 0. RemoveAction hides it again
        // when the list is empty.
        image_scroll.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Global.resume_var = 0;
        // REQUEST_TAKE_PHOTO carries no data intent because the camera writes to the EXTRA_OUTPUT
        // file, so only resultCode is checked here.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // imageSource must be assigned before saves is executed. doInBackground reads it on a
            // worker thread to choose between the gallery path and the camera path.
            imageSource = 2;
            setPic();

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && data !=null) {

            // The picker returns a content URI. Its MediaStore DATA column is queried for a
            // filesystem path that rotate_image can open with a File.
            Uri selectedImage = data.getData();

            imageSource = 0;

            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // Only the first row is read, since a single picked image gives one row.
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String filePath = cursor.getString(columnIndex);
            cursor.close();

            // A cloud or document provider may give no file path.
            if (filePath == null) {
                Toast.makeText(this, "This image can't be opened, please pick another", Toast.LENGTH_SHORT).show();
                return;
            }
            new saves().execute(filePath);

        }

    }

    /**
     * Reads the EXIF orientation and maps ROTATE_90, ROTATE_180 and ROTATE_270 to those angles.
     * Any other tag, including flips, gives 0. The file is decoded at half size on each side and
     * rotated by the angle. For a 4000×3000 photo tagged ROTATE_90 that is 2000×1500, then
     * 1500×2000 after rotation, and getResizedBitmap turns it into 500×666. An IOException or
     * OutOfMemoryError leaves bitmap null, so the method returns null.
     */
    private Bitmap rotate_image(String selectedImagePath) {

        Bitmap bitmap = null;

        try {
            File imgFile = new  File(selectedImagePath);

            ExifInterface ei = new ExifInterface(imgFile.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // An inSampleSize of 2 decodes a quarter of the pixels, which lowers the chance of an
            // OutOfMemoryError on large camera files.
            opts.inSampleSize = 2;
            InputStream imgStream = new FileInputStream(imgFile);
            Bitmap decoded = BitmapFactory.decodeStream(imgStream ,null,opts);
            imgStream.close();
            if (decoded == null) throw new IOException("Not an image: " + selectedImagePath);
            // Passing the matrix with filter true applies the rotation and smooths it. For 90 and
            // 270 degrees width and height swap.
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } catch (IOException e) {
            Log.w("TAG", "-- Error in setting image");
        } catch (OutOfMemoryError oom) {
            Log.w("TAG", "-- OOM Error in setting image");
        }

        return getResizedBitmap(bitmap, 500);

    }

    /**
     * Records the path in imagePaths and in a CustomGallery item added to dataT, then decodes at
     * full size and scales to 500 pixels wide. No EXIF rotation is applied here.
     */
    private Bitmap makingBitmap(String filePath) {

        CustomGallery itemT = new CustomGallery();
        itemT.sdcardPath = filePath;
        imagePaths.add(filePath);

        dataT.add(itemT);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        bitmap = getResizedBitmap(bitmap, 500);
        return bitmap;
    }

    /**
     * For any bitmap with positive sides the ratio is positive, so the width becomes newSize and
     * the height keeps the aspect ratio. A 1000×500 image gives ratio 2.0 and 500×250. A 500×1000
     * image gives ratio 0.5 and 500×1000.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newSize) {
        // A file that could not be decoded has no bitmap to resize.
        if (bm == null) return null;
        int width = newSize;
        int height = newSize;
        float ratio = (float)bm.getWidth()/(float)bm.getHeight();
        if (ratio>0){
            height = (int) (newSize/ratio);
        }else{
            width = (int) (newSize*ratio);
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }


    private void initImageLoader() {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel. EXACTLY_STRETCHED
        // scales images to the exact target size, enlarging them if needed.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions).memoryCache(new WeakMemoryCache());

        ImageLoaderConfiguration config = builder.build();
        imageLoader = ImageLoader.getInstance();
        // Configures the ImageLoader singleton. init depends on this having already run, because
        // it hands imageLoader to CustomGalleryAdapter.
        imageLoader.init(config);
    }




    private void init() {

        handler = new Handler();
        gridGallery = findViewById(R.id.gridGallery);

        gridGallery.setFastScrollEnabled(true);
        adapter = new CustomGalleryAdapter(getApplicationContext(), imageLoader);
        // Single-pick mode for the grid adapter. A tap shows the stored path at that position in a
        // toast.
        adapter.setMultiplePick(false);
        gridGallery.setAdapter(adapter);

        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                Toast.makeText(MainScreen.this, imagePaths.get(position)+"", Toast.LENGTH_LONG).show();
            }

        });
    }


    ////////////////////////////////// camera/////////////////////////////////////////////////

    private void askPermission() {
        try {
            // Only the camera permission is checked, but requestPermission asks for camera, read
            // and write storage together.
            if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            }

        } catch (Exception e) {
            Toast.makeText(getBaseContext(), "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    private void requestPermission() {
        // onRequestPermissionsResult reads the results by index, so the order here (camera, read,
        // write) has to match.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Index 1 is READ_EXTERNAL_STORAGE and index 2 is WRITE_EXTERNAL_STORAGE,
                    // following the order in requestPermission.
                    boolean ReadExternalStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean WriteExternalStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // If any of the three permissions is denied, the request is repeated. It keeps
                    // repeating until all three are granted, or until the user asks not to be asked
                    // again: Android then answers at once with a denial and no dialog.
                    boolean MayAskAgain = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if ((!CameraPermission || !ReadExternalStoragePermission || !WriteExternalStoragePermission) && MayAskAgain) {

                        requestPermission();
                    }
                }
                break;
        }
    }



    /**
     * Loads one picked or captured image under a blocking progress dialog, then moves to Collage,
     * or stays and says so when the image can't be decoded.
     */
    private class saves extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the non-cancelable dialog blocks
            // taps while the image is decoded.
            progressBar.show();
        }

        @Override
        protected Boolean doInBackground(String... paths) {

            // if imageSource is 0 it means an image is selectted from gallery
            if (imageSource==0){
                Bitmap bitmap = rotate_image(paths[0]);
                if (bitmap == null) return false;
                // Clearing first keeps the list to a single bitmap, so a new pick replaces the old
                // one instead of adding to it.
                bitmapArray.clear();
                bitmapArray.add(bitmap);
                Global.picture1 = bitmapArray.get(0);

            }
            //if imageSource is 2 it means an image is selectted from camera
            else if (imageSource==2){
                Bitmap bitmap = rotate_image(mCurrentPhotoPath);
                if (bitmap == null) return false;
                bitmapArray.clear();
                bitmapArray.add(bitmap);
                Global.picture1 = bitmapArray.get(0);
            }

            // Any other imageSource value leaves bitmapArray as it was and still reports success.
            return true;
        }
        @Override
        protected void onPostExecute(Boolean loaded) {
            // onResume may already have dismissed the dialog, so the check avoids dismissing it
            // twice.
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
            if (!loaded) {
                Toast.makeText(MainScreen.this, "This image can't be opened, please pick another", Toast.LENGTH_SHORT).show();
                return;
            }
            // Passes the lowercased team key to Collage, then sets the count to the one bitmap the
            // task left in the list.
            conversion();
            Utility.move(myteam,MainScreen.this, Collage.class);
            Global.imageCount =1;

        }
    }

    /**
     * Request code for the full-size camera capture, matched in onActivityResult.
     */
    static final int REQUEST_TAKE_PHOTO = 22;

    /**
     * Shows the interstitial only once an ad has finished loading. Otherwise nothing is shown, and
     * the listener set in onCreate does not fire.
     */
    private void load_ads() {

        if (interstitial.isLoaded()) {
            interstitial.show();

        }
    }

    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
    }

    /**
     * resolveActivity returns null when no app can take the capture intent, and then nothing
     * starts. If the file can't be created, the user sees a toast and the camera is not opened.
     */
    private void dispatchTakeFullSizePictureIntent() {
        Global.resume_var = 1;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Could not make a file for the photo", Toast.LENGTH_SHORT).show();
            }
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException. The content URI lets the camera
                // app write into this app's private pictures folder.
                photoURI = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * Reads only the image size into bmOptions, without decoding pixels, then starts the saves
     * task if a photo path is set.
     */
    private void setPic() {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);

        bmOptions.inJustDecodeBounds = false;
        // A null or empty mCurrentPhotoPath starts no task, so nothing is loaded.
        if (!TextUtils.isEmpty(mCurrentPhotoPath)){
            // The camera branch passes an empty argument because doInBackground reads
            // mCurrentPhotoPath instead when imageSource is 2. That path is set in createImageFile
            // before the camera starts.
            new saves().execute("");
        }



    }

    /**
     * Names the file JPEG_ plus a timestamp and an underscore. createTempFile adds a unique suffix
     * before .jpg so captures never overwrite each other. getExternalFilesDir points to this app's
     * own pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored so setPic and the saves task can read the photo after the camera app has
        // returned.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // select image
    private void selectImage() {
        // The dialog opens only once the camera permission is granted. Otherwise the permissions
        // are requested, and the gallery option is also unavailable until then.
        try {
            if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Pick Image From Camera", "Pick Image From Gallery","Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(MainScreen.this);
                // Non-cancelable, so the dialog closes only when one of the three options is
                // chosen.
                builder.setCancelable(false);

                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are matched by their text, so these strings must stay equal to
                        // the entries in the options array.
                        if (options[item].equals("Pick Image From Camera")) {
                            Global.resume_var = 1;
                            random_ads();
                            try {
                                // Repeats the camera button's checks: it asks again for the
                                // permission if it was revoked while the dialog was open, and it
                                // refuses a seventh image.
                                if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                                    if (Global.imageCount == 6) {
                                        Toast.makeText(getBaseContext(), "You can select only six images and they are selected", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        set = true;
                                        dispatchTakeFullSizePictureIntent();
                                    }
                                }else{
                                    requestPermission();
                                }

                            } catch (Exception e) {
                                Toast.makeText(getBaseContext(), "Camera Permission error", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }

                        } else if (options[item].equals("Pick Image From Gallery")) {
                            random_ads();
                            Global.resume_var = 0;
                            Intent i = new Intent(
                                    Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }else{
                requestPermission();
            }

        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Returns true when getActiveNetworkInfo reports any network. isConnected is not checked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    private void random_ads() {
        // Utility.toast runs first, then Utility.random_ads is read. The interstitial is offered
        // only when that value is a multiple of 3, such as 0, 3 or 6.
        Utility.toast(getBaseContext());
        if (Utility.random_ads % 3 == 0) {
            load_ads();
        }
    }

}
