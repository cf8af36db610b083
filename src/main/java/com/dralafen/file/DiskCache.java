package com.dralafen.file;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * Keeps files in one directory, each named by the generator from its key.
 */
public abstract class DiskCache {

    protected final File cacheDir;
    private final FileNameGenerator fileNameGenerator;

    public DiskCache(File dir, FileNameGenerator fileNameGenerator) {
        this.cacheDir = dir;
        this.fileNameGenerator = fileNameGenerator;
    }

    /**
     * The file that holds, or will hold, the entry for key; it may not exist yet.
     */
    public File get(String key) {
        // The same key gives the same file on every call whenever the generator returns one name
        // per key; nothing is created on disk here.
        return new File(cacheDir, fileNameGenerator.generate(key));
    }

    /**
     * Records a file written for key.
     */
    public abstract void put(String key, File file);
}
