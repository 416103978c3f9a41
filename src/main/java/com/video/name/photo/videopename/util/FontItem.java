/*
 * Pairs a font's display name with its font file name; only the file name has a getter.
 */
package com.video.name.photo.videopename.util;

public class FontItem {
    String name;
    String fileName;

    public FontItem(String name, String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
