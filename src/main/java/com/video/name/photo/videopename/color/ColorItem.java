/*
 * Pairs an ARGB colour integer with the HueGroup it was classified into; both are fixed at
 * construction.
 */
package com.video.name.photo.videopename.color;

public class ColorItem {

    private final int color;
    private final HueGroup group;

    public ColorItem(int color, HueGroup group) {
        this.color = color;
        this.group = group;
    }

    public int getColor() {
        return color;
    }

    @Override
    public String toString() {
        // The mask drops the alpha byte, so opaque red 0xFFFF0000 prints as "#FF0000".
        return String.format("#%06X",(0xFFFFFF & color));
    }
}
