/*
 * Immutable pair of a category name, returned as the asset folder its stickers are listed from,
 * and the drawable resource of its icon.
 */
package com.video.name.photo.videopename.model;

/**
 * A sticker category: its name, which is also the asset folder of its stickers, and its icon.
 */
public class StickerCategory {
    private final String name;
    private final int imageResId;

    public StickerCategory(String name, int imageResId) {
        this.name = name;
        this.imageResId = imageResId;
    }

    public String getAssetPath() {
        return name;
    }

    public int getImageResId() {
        return imageResId;
    }
}
