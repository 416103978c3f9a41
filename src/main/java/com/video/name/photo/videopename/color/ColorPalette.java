/*
 * Builds 100 fully saturated, full-brightness colours spaced evenly around the hue circle and
 * gives them out by index.
 */
package com.video.name.photo.videopename.color;

import android.graphics.Color;

public class ColorPalette  {

    /**
     * The array is static, so every new ColorPalette refills the same shared entries.
     */
    private static final ColorItem[] items = new ColorItem[100];


    public ColorPalette() {
        this(new HueClassifier());
    }

    private ColorPalette(HueClassifier hueClassifier) {
        for(int i=0; i<items.length; i++){
            items[i] = createItem(i,items.length, hueClassifier);
        }

    }

    private ColorItem createItem(int i,int max, HueClassifier hueClassifier) {
        // The step is 359/100 = 3.59 degrees, so i = 0 gives hue 0 and i = 99 gives hue 355.41.
        float[] hsv = { i*(359f/max),1,1 };
        return new ColorItem(Color.HSVToColor(hsv),hueClassifier.classify(i*(359f/max)));
    }

    public int getCount() {
        return items.length;
    }

    public ColorItem getItem(int position) {
        return items[position];
    }
}
