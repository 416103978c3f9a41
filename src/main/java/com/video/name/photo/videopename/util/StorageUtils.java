/*
 * Manages the app's folders under external storage: a VideoEffect root with Cut, Image and Video
 * subfolders. Each getter creates its folder if it is missing and returns its path. The delete
 * helpers remove contents recursively. deletePath empties a directory but keeps the directory
 * itself, and does nothing for a null or empty path.
 */
package com.video.name.photo.videopename.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {

	public static void createAppDirectories()
	{
		 String[] directories = new String[]{"/Cut","/Image", "/Video"};
	     for(String dir: directories)
	     {
	    	 // mkdirs also creates the VideoEffect parent when it is missing.
	    	 File f = new File(Environment.getExternalStorageDirectory() + "/VideoEffect"+dir);
		     if(f.exists() == false)
		     {
		    	 f.mkdirs();
		     }
	     }
	}
	public static void deleteRecursively(File file) {
        // A file that is not writable is skipped along with everything below it. Children are
        // deleted before their directory, because File.delete does not remove a non-empty
        // directory.
        if (file != null && file.canWrite() && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error, and that case is skipped.
                if (files != null) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Deletes only the children, so the directory itself stays in place.
     */
    public static void clearDirectory(File directory) {
        if (directory != null && directory.canWrite() && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Use a function to recursively check and delete
                    // directories
                    deleteRecursively(child);
                }
            }
        }
    }

	public static void deletePath(String pathDeleted) {
        if (!TextUtils.isEmpty(pathDeleted)) {
           clearDirectory(new File(pathDeleted));
        }
    }
    public static String getVideoDirectory()
    {
        // mkdir creates only the last folder, so this relies on VideoEffect already existing, for
        // example after createAppDirectories.
        File f = new File(Environment.getExternalStorageDirectory() + "/VideoEffect/Video");
        if (!f.exists())
            f.mkdir();

        return Environment.getExternalStorageDirectory() + "/VideoEffect/Video";
    }

    public static String getImageDirectory()
    {
        File f = new File(Environment.getExternalStorageDirectory() + "/VideoEffect/Image");
        if (!f.exists())
            f.mkdir();

        return Environment.getExternalStorageDirectory() + "/VideoEffect/Image";
    }
    public static String getCutDirectory(){
        File f = new File(Environment.getExternalStorageDirectory() + "/VideoEffect/Cut");
        if (!f.exists())
            f.mkdir();

        return Environment.getExternalStorageDirectory() + "/VideoEffect/Cut";
    }

}
