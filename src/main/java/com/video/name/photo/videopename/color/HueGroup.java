/*
 * Sorts a hue in degrees into one of eight named colour groups.
 */
package com.video.name.photo.videopename.color;

/**
 * Named ranges of hue in degrees, from (inclusive) to (exclusive). Together they cover 0 to 359;
 * RED wraps around 0.
 */
public enum HueGroup {
    RED(345, 15),
    ORANGE(15, 45),
    YELLOW(45, 75),
    GREEN(75, 165),
    CYAN(165, 195),
    BLUE(195, 255),
    PURPLE(255, 285),
    PINK(285, 345);

    private final int from;
    private final int to;

    HueGroup(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /**
     * A range whose from is above its to wraps: RED takes 345 to 359 and 0 to 14, so 350 and 10
     * match and 15 does not.
     */
    public boolean containsHue(int hue) {
        if (from < to) {
            return hue >= from && hue < to;
        }
        return hue >= from || hue < to;
    }
}
