package com.teldelix.scanner.utilities;

import android.content.Context;

import java.io.File;

/**
 * Removes what the app wrote to its own internal and external file folders, photos included.
 */
public class FileManagement {

    public static void removeAllFiles(Context context) {
        removeContents(context.getFilesDir());
        removeContents(context.getExternalFilesDir(null));
    }

    private static void removeContents(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            removeContents(file);
            file.delete();
        }
    }
}
