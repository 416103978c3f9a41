/*
 * Supplies fixed catalogs and images decoded from assets: sticker categories with their drawable
 * icons, font labels paired with font file names, and bitmaps from an asset folder. The bitmap
 * loaders list the folder through the activity's AssetManager and decode each file in listing
 * order. They catch every exception, so a missing folder or a failed open returns what was decoded
 * before the failure, which can be an empty list. Each call allocates a new list and decodes fresh
 * bitmaps.
 */
package com.video.name.photo.videopename.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.video.name.photo.videopename.R;
import com.video.name.photo.videopename.model.StickerCategory;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetHelper {
    public static ArrayList<StickerCategory> getStickerCategories()
    {
        ArrayList<StickerCategory> items = new ArrayList<StickerCategory>();
        // Callers get the categories in this order; each one pairs a title with a drawable
        // resource.
        items.add(new StickerCategory("Emoji", R.drawable.s_emoji));
        items.add(new StickerCategory("Summer", R.drawable.s_summer));
        items.add(new StickerCategory("Love", R.drawable.s_love));
        items.add(new StickerCategory("Couple",R.drawable.s_couple));
        items.add(new StickerCategory("Food", R.drawable.s_food));
        return items;
    }
    public static ArrayList<Bitmap> loadBorderBitmaps(Activity activity){

        String[] list;
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        try {
            // The folder here is fixed to Border; loadAssetBitmaps does the same for any folder
            // name.
            list = activity.getAssets().list("Border");
            for(String s:list){
                // try-with-resources closes each stream even when decoding throws.
                // BitmapFactory.decodeStream returns null for data it cannot decode, so the list
                // can hold null entries.
                try (InputStream in = activity.getAssets().open("Border" + File.separator + s)) {
                    bitmaps.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (Exception e) {

        }

        return bitmaps;
    }

    public static ArrayList<Bitmap> loadAssetBitmaps(Activity activity,String root){
        String[] list;
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        try {
            // root is a path relative to the assets directory; each listed file name is appended
            // to it after the platform separator.
            list = activity.getAssets().list(root);
            for(String s:list){
                try (InputStream in = activity.getAssets().open(root + File.separator + s)) {
                    bitmaps.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (Exception e) {

        }
        return bitmaps;
    }

    /**
     * Returns 24 display labels paired with file names. The file names mix .ttf and .otf, so each
     * name has to be used exactly as given.
     */
    public static ArrayList<FontItem> getFontItems(){
        ArrayList<FontItem> x = new ArrayList<>();
        x.add(new FontItem("Akadora", "font_1.ttf"));
        x.add(new FontItem("Atelas", "font_2.ttf"));
        x.add(new FontItem("Beatles", "font_3.otf"));
        x.add(new FontItem("Blkchry", "font_4.ttf"));
        x.add(new FontItem("Corbel", "font_5.ttf"));
        x.add(new FontItem("Damion", "font_6.ttf"));
        x.add(new FontItem("Great Vibes", "font_7.ttf"));
        x.add(new FontItem("Greenpil", "font_8.ttf"));
        x.add(new FontItem("Grinched", "font_9.ttf"));
        x.add(new FontItem("Indie Flower", "font_10.ttf"));
        x.add(new FontItem("Libertango", "font_11.ttf"));
        x.add(new FontItem("Lobster", "font_12.ttf"));
        x.add(new FontItem("Niconne", "font_13.ttf"));
        x.add(new FontItem("Parry Hotter", "font_14.ttf"));
        x.add(new FontItem("Playball", "font_15.ttf"));
        x.add(new FontItem("Strato", "font_16.ttf"));
          x.add(new FontItem("Satisfy","font_17.ttf"));
          x.add(new FontItem("Laine","font_18.ttf"));
          x.add(new FontItem("Desyrel","font_19.otf"));
          x.add(new FontItem("Binz","font_20.ttf"));
          x.add(new FontItem("Blunt","font_21.otf"));
          x.add(new FontItem("Jester","font_22.otf"));
          x.add(new FontItem("Waltograph","font_23.ttf"));
          x.add(new FontItem("Windsong","font_24.ttf"));
        return x;
    }
}
