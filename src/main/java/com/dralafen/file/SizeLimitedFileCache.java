/*
 * Keeps a directory-backed file cache under a size budget by evicting the least recently touched
 * files. put measures the incoming file with the subclass's measure, then keeps calling
 * evictOldest until the new file fits or nothing tracked remains, and only then adds the new size
 * to currentSize. evictOldest scans fileTimes for the smallest timestamp, deletes that file and
 * reports its size. get and put both stamp the file with the current time, on disk through
 * setLastModified and in fileTimes, so that map is the recency record eviction reads.
 */
package com.dralafen.file;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SizeLimitedFileCache extends DiskCache {

    /**
     * Budget in whatever units measure returns; put evicts until currentSize plus the incoming
     * size is at most this value.
     */
    private final int maxSize;

    /**
     * Maps each tracked File to the millisecond time it was last read or stored; the synchronized
     * wrapper guards single calls, while evictOldest locks it explicitly to iterate.
     */
    final Map fileTimes = Collections.synchronizedMap(new HashMap());
    /**
     * Running total of tracked sizes; it starts at zero and is not seeded from files already in
     * the directory.
     */
    final AtomicInteger currentSize;

    public SizeLimitedFileCache(File dir, FileNameGenerator fileNameGenerator, int maxSize) {
        super(dir, fileNameGenerator);
        this.maxSize = maxSize;
        this.currentSize = new AtomicInteger();
        // The thread is started from inside the constructor and receives this cache before any
        // subclass constructor body has run.
        startCleanupThread();
    }

    private void startCleanupThread() {
        new Thread(new CleanupTask(this)).start();
    }

    // Deletes the file with the oldest recorded time; returns its size, or -1 when nothing is tracked
    private int evictOldest() {
        if (fileTimes.isEmpty()) return -1;

        int removed = 0;
        File oldestFile = null;
        Set entrySet = fileTimes.entrySet();
        // Iterating a synchronized map's entry set needs a lock on the map itself, or a concurrent
        // put could disturb the scan.
        synchronized (fileTimes) {
            long oldestTime = 0L;
            for (Object anEntrySet : entrySet) {
				Map.Entry entry = (Map.Entry) anEntrySet;
				if (oldestFile == null) {
					oldestFile = (File) entry.getKey();
					oldestTime = ((Long) entry.getValue()).longValue();
				} else {
					long entryTime = ((Long) entry.getValue()).longValue();
					if (entryTime < oldestTime) {
						oldestFile = (File) entry.getKey();
						oldestTime = entryTime;
					}
				}
			}
        }

        if (oldestFile != null) {
            if (oldestFile.exists()) {
                // A file already gone from disk is dropped from tracking and counts as 0 bytes
                // freed; one that cannot be deleted is dropped too, so its size is taken off once.
                removed = measure(oldestFile);
                oldestFile.delete();
                fileTimes.remove(oldestFile);
            } else {
                fileTimes.remove(oldestFile);
            }
        }

        return removed;
    }

    protected abstract int measure(File file);

    @Override
    public File get(String key) {
        File file = super.get(key);
        Long time = System.currentTimeMillis();
        file.setLastModified(time.longValue());
        fileTimes.put(file, time);
        return file;
    }

    @Override
    public void put(String key, File src) {
        int size = measure(src);
        int currentTotal = currentSize.get();
        // With maxSize 100, a total of 90 and an incoming size of 30, oldest files are evicted
        // until the total is 70 or less; if the map empties first, -1 ends the loop and the file
        // is counted anyway.
        while (currentTotal + size > this.maxSize) {
            int removed = evictOldest();
            if (removed == -1) break;
            currentTotal = currentSize.addAndGet(-removed);
        }
        currentSize.addAndGet(size);

        Long time = System.currentTimeMillis();
        src.setLastModified(time.longValue());
        fileTimes.put(src, time);
    }

}
