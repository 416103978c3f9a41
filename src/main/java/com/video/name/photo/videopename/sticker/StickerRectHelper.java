/*
 * Computes the axis-aligned bounding rectangle of a flat array of x,y pairs, rounding each
 * coordinate to one decimal place before comparing it.
 */
package com.video.name.photo.videopename.sticker;

import android.graphics.RectF;

class StickerRectHelper {
    public static void setRectFromPoints(RectF rectF, float[] points){


        // Starting from an inverted, infinite rect lets the first point set all four edges; an
        // empty array leaves the infinities in place for sort to swap.
        rectF.set(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY);

        for(int i=1; i<points.length; i+=2){
            // For example, 12.34 becomes Math.round(123.4) = 123, then 12.3. With an odd-length
            // array, the last value has no partner and is ignored.
            float x = Math.round(points[i-1]*10)/10f;
            float y = Math.round(points[i]*10)/10f;
            rectF.left = (x < rectF.left) ? x : rectF.left;
            rectF.top = (y < rectF.top) ? y : rectF.top;
            rectF.right = (x > rectF.right) ? x : rectF.right;
            rectF.bottom = (y > rectF.bottom) ? y : rectF.bottom;
        }
        rectF.sort();
    }
}
