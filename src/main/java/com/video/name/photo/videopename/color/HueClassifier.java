/*
 * Returns the first HueGroup, in declaration order, whose containsHue accepts the hue truncated to
 * an int. For example, 355.41 is tested as 355. A hue no group contains throws
 * NullPointerException instead of returning null.
 */
package com.video.name.photo.videopename.color;

class HueClassifier {
    public HueGroup classify(float hue){
        for(HueGroup g: HueGroup.values()){
            if(g.containsHue((int)hue)){
                return g;
            }
        }
        throw new NullPointerException("Could not classify hue into Color Group!");
    }
}
