/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up both trees with getFolderSize and turns the byte count into a B, KB or MB label.
 * clearAllCache walks both trees with deleteDir. A null directory, which getExternalCacheDir can
 * return, counts as zero bytes and is skipped when deleting.
 */
package com.kotlin.love.shopping.Utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

//缓存大小与清除（内部缓存和外部缓存目录）
public class DataUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Children are deleted before their parent so that each subdirectory is empty when delete is
     * called on it. The directory passed in is kept; only its contents are removed.
     */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        // listFiles returns null for a plain file, so a file falls through to its length, and a
        // null argument gives 0.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return file != null && file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Thresholds are binary: 1023 gives "1023B", 1536 gives "1.50KB", and 3145728 gives "3.00MB".
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }
}
