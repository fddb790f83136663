package com.meltanix.afghanasiacup;

/**
 * One picture of the gallery grid: where it is on the device.
 */
public class CustomGallery {

    public String sdcardPath;
}
