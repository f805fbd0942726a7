package com.midezo.ft.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen's cache row: its size, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void sizeCountsNestedFilesAndClearRemovesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[1536]);
        }
        assertEquals("1.50K", CacheUtils.getCacheSize(context));

        CacheUtils.clearCache(context);
        assertFalse(dir.exists());
    }

    @Test
    public void sizeUnderOneKilobyteShowsZero() {
        assertEquals("0K", CacheUtils.formatSize(1023));
        assertEquals("2.00M", CacheUtils.formatSize(2 * 1024 * 1024));
    }
}
