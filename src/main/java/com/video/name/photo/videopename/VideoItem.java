/*
 * A plain mutable holder for a video's path, name and title, each with an unchecked getter and
 * setter; every field is null until it is set.
 */
package com.video.name.photo.videopename;

public class VideoItem {

    private String path;
    private String name;
    private String title;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
