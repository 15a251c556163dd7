/*
 * Deletes a file tree depth first, children before their folder.
 */
package com.lanretix.android.lola.secure;

import java.io.File;

final class FileUtil {
    private FileUtil() {
    }

    /** Deletes a file, or a folder with everything in it. */
    static boolean delete(File file) {
        // listFiles is null for a plain file, so only folders recurse; the children's results are
        // ignored and only the top file's result is returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
