package com.dralafen.file;

import java.io.File;

/**
 * Counts the files already in the cache directory: adds up their sizes and records each one's
 * last-modified time, so that eviction sees them too.
 */
class CleanupTask implements Runnable {

    private final SizeLimitedFileCache cache;

    CleanupTask(SizeLimitedFileCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.cacheDir.listFiles();
        // listFiles gives null when the directory is missing or unreadable; the count is left
        // untouched then.
        if (files == null) return;
        int size = 0;
        for (File file : files) {
            size += cache.measure(file);
            cache.fileTimes.put(file, file.lastModified());
        }
        // Replaces the total, so a rerun counts no file twice.
        cache.currentSize.set(size);
    }
}
