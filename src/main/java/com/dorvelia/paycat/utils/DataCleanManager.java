/*
 * Measures and empties directory trees. getCacheSize sums file lengths recursively and formats the
 * total with 1024-based units. cleanInternalCache deletes everything below Context.getCacheDir
 * depth first.
 */
package com.dorvelia.paycat.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache directory.
 */
public class DataCleanManager {

    /**
     * Total size of the files under dir, e.g. "0.0Byte", "12.5KB", "3.07MB".
     */
    public static String getCacheSize(File dir) throws Exception {
        return getFormatSize(getFolderSize(dir));
    }

    /**
     * Deletes everything inside the internal cache directory (the directory itself stays).
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory or an I/O error; such a directory
        // simply counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Contents go first because File.delete fails on a non-empty directory; failed deletes
            // are ignored.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return (double) size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides once per unit and stops at TB. For example, 3,221,225 bytes → 3145.73 → 3.07MB,
        // and 1536 bytes → 1.50 → 1.5KB after stripTrailingZeros. toPlainString keeps a value like
        // 10 from printing as 1E+1.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
