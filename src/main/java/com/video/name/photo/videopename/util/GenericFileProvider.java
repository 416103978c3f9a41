/*
 * Adds no behaviour; all file sharing logic comes from the support FileProvider.
 */
package com.video.name.photo.videopename.util;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
