package com.meltanix.afghanasiacup;

import android.graphics.Bitmap;

/**
 * State shared between the screens: the picked pictures, how many are held, and whether the
 * camera path is running.
 */
public class Global {

    public static Bitmap picture1, picture2, picture3, picture4, picture5, picture6;
    /** The number of pictures held, at most six. */
    public static int imageCount;
    /** 1 while the camera path runs, 0 otherwise. */
    public static int resume_var;
}
