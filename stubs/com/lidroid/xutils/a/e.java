// Replacement for the xUtils 2 library: a small working class written from this app's callers, not the library's code.
package com.lidroid.xutils.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views on worker threads (BitmapUtils under its obfuscated name). A downloaded
 * image is kept in the disk cache dir as "<lowercase MD5 hex of the URL>.0".
 */
public class e {
    private static final String TAG = "BitmapUtils";
    private static final int TIMEOUT = 15 * 1000;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final String diskCacheDir;

    public e(Context context, String diskCacheDir) {
        this.diskCacheDir = diskCacheDir;
    }

    /** The cached file of the URL, or null when it has not been downloaded. */
    public File d(String uri) {
        File file = cacheFile(uri);
        return file.exists() ? file : null;
    }

    /**
     * Shows the image of uri in view: an ImageView gets it as its bitmap, any other view as its
     * background. A uri starting with "/" is a local file; any other is downloaded into the cache
     * first unless it is already there.
     */
    public <T extends View> void a(final T view, final String uri) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // No memory cache: each call decodes from disk, unlike xUtils BitmapUtils, which
                // keeps decoded bitmaps in memory.
                final Bitmap bitmap = load(uri);
                if (bitmap == null) {
                    Log.e(TAG, "load failed: " + uri);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(bitmap);
                        } else {
                            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String uri) {
        if (uri.startsWith("/")) {
            return BitmapFactory.decodeFile(uri);
        }
        File file = d(uri);
        if (file == null) {
            file = download(uri);
        }
        return file != null ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Downloads uri into its cache file; null on failure. */
    private File download(String uri) {
        File file = cacheFile(uri);
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() >= 300) {
                return null;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return tmp.renameTo(file) ? file : null;
        } catch (IOException ex) {
            Log.e(TAG, "download failed: " + uri, ex);
            tmp.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private File cacheFile(String uri) {
        return new File(diskCacheDir, md5Hex(uri) + ".0");
    }

    private static String md5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
