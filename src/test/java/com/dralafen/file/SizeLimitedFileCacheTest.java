package com.dralafen.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Two files already in the folder are counted at start, and the oldest is dropped when a put goes
 * over the limit.
 */
public class SizeLimitedFileCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The last-modified times set the eviction order. The older file must go first.
     */
    private static File write(File file, int size, long time) throws Exception {
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(time);
        return file;
    }

    @Test
    public void evictsOldestFileWhenFull() throws Exception {
        File dir = folder.getRoot();
        File older = write(new File(dir, "older"), 40, 1000000L);
        File newer = write(new File(dir, "newer"), 40, 2000000L);
        // The limit is 100 and sizes are counted in bytes, so the two 40-byte files make 80.
        SizeLimitedFileCache cache = new SizeLimitedFileCache(dir, new HashCodeFileNameGenerator(), 100) {
            @Override
            protected int measure(File file) {
                return (int) file.length();
            }
        };
        // CleanupTask counts the files already there on its own thread.
        for (int i = 0; i < 100 && cache.currentSize.get() != 80; i++) Thread.sleep(20);
        assertEquals(80, cache.currentSize.get());

        // Adding 30 makes 80 + 30 = 110, which is over 100. Dropping the 40-byte older file leaves
        // 70.
        File added = write(cache.get("http://example.com/a.png"), 30, System.currentTimeMillis());
        cache.put("http://example.com/a.png", added);

        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertEquals(70, cache.currentSize.get());
    }
}
