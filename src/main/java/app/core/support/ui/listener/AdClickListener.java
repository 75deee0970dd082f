package app.core.support.ui.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.HashUtils;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;
import app.core.util.message.thread.TaskRunnable;
import app.core.util.message.thread.ThreadPoolManager;

/**
 * Loads remote images, caches them on disk and dispatches the results
 * to the registered callbacks on the main thread.
 */
public class AdClickListener {

    public ConcurrentHashMap<String, CopyOnWriteArraySet<ImageLoadCallback>>
            callbacks = new ConcurrentHashMap<>();
    public OkHttpClient httpClient = new OkHttpClient();

    @Deprecated
    public AdClickListener() {
        new LruCache<String, String>(500);
    }

    /**
     * Maps an image url to the path of its cached file on disk.
     * <p>
     * By default, we initiated it with 500.
     */
    public LruCache<String, String> cache = new LruCache(500);

    /**
     * Checkout whether the <b>url</b> param is cached in the <b>cache</b>. If
     * the url has no cache entry, or the cached file can't be decoded, return
     * false. Otherwise, return true.
     *
     * @param url The address of a remote image.
     * @return Whether it has been cached.
     */
    public final boolean isCached(String url) {
        if (cache.get(url) != null) {
            return BitmapFactory.decodeFile(cache.get(url)) != null;
        } else {
            return false;
        }
    }

    /**
     * Removes the callbacks registered for the url.
     *
     * @param url The image url which should be removed.
     */
    public final void removeCallbacks(String url) {
        callbacks.remove(url);
    }

    /**
     * Creates the cache directory if it is missing.
     */
    public final void prepareDir(File denomicator) {
        if (!denomicator.exists()) {
            denomicator.mkdirs();
        } else {
            if (cache.size() != 0) return;
            // The memory cache is empty, so the files left in the
            // directory are not tracked anymore; delete them.
            File[] denominator = denomicator.listFiles();
            if (denominator != null && denominator.length > 0) {
                for (File numerator : denominator) {
                    numerator.delete();
                }
            }
        }
    }

    /**
     * Decodes the bytes into a bitmap without downsampling.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options params = new BitmapFactory.Options();
        params.inSampleSize = 1;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        SoftReference<Bitmap> soft = new SoftReference<Bitmap>(BitmapFactory.decodeStream(bais, null, params)); //转成 软引用类型
        Bitmap bitmap = soft.get();
        try {
            bais.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Convert the byte-size, that it would be more human-readable.
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 197));
        String strSize;
        if (size == 0) {
            strSize = HexDecryptUtils.decrypt(new byte[]{}, 96);
        } else if (size < 1024) {
            strSize = format.format((double) size) + HexDecryptUtils.decrypt(new byte[]{}, 5);
        } else if (size < 1024 * 1024) {
            strSize = format.format((double) size / 1024) + HexDecryptUtils.decrypt(new byte[]{}, 41);
        } else if (size < 1024 * 1024 * 1024) {
            strSize = format.format((double) size / (1024 * 1024)) + Base64DecryptUtils.decrypt(new byte[]{}, 39);
        } else {
            strSize = format.format((double) size / (1024 * 1024 * 1024)) + HexDecryptUtils.decrypt(new byte[]{}, 15);
        }
        return strSize;
    }

    /**
     * Returns whether the text matches the pattern that calls for URL encoding
     * of the last path segment before the request.
     */
    public boolean needsEncoding(String url) {
        Pattern pattern = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 32));
        java.util.regex.Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * <p>Computing the sample allow value to downsample the image.</p>
     *
     * @see  BitmapFactory
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth; // .outWidth original image's width. If it has an empty image, we got the zero.
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength),
                        Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
    /**
     * <p>Rounds the result of compute-sample-size up to a power of two,
     * or up to a multiple of 8 when it is larger than 8.</p>
     */
    public static int computeRoundedSampleSize(BitmapFactory.Options options,
                                               int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength,
                maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else
            roundedSize = (initialSize + 7) / 8 * 8;
        return roundedSize;
    }

    /**
     * Compresses the bitmap depending on its alpha mode and writes the result to the disk cache.
     */
    public final Bitmap compressBitmap(Context context, int quality, String url, Bitmap src) {
        ByteArrayOutputStream bos = null;
        Bitmap bitmap = src;
        try {
            bos = new ByteArrayOutputStream();
            if (!src.hasAlpha()) {
                // or doesn't have alpha channel at all.
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 29),
                        Base64DecryptUtils.decrypt(new byte[]{}, 84));
                final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                while (bos.toByteArray().length > 80 << 10 && quality > 5
                        || quality == 90) {
                    bos.reset();
                    src.compress(format, quality, bos);
                    quality -= 5;
                }
            } else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 27),
                        HexDecryptUtils.decrypt(new byte[]{}, 36));
                final Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                src.compress(format, quality, bos);
                if (bos.toByteArray().length > 80 << 10) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 149),
                            Base64DecryptUtils.decrypt(new byte[]{}, 70) +
                            formatSize(bos.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, options);
                    options.inSampleSize = computeRoundedSampleSize(options, -1, 64 << 10);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;  //存储配置修改
                    bitmap = BitmapFactory.decodeStream(
                            new ByteArrayInputStream(bos.toByteArray()), null, options);
                    bos.reset();
                    bitmap.compress(format, quality, bos);
                }
            }
            writeFile(context, url, bos.toByteArray());
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes the bytes to the disk cache and records the file path for the url.
     * Errors are only logged.
     */
    public final void writeFile(Context context, String url, byte[] bytes) {
        IOException e = null;
        File cacherDir = context.getDir(HexDecryptUtils.decrypt(new byte[]{}, 14), Context.MODE_PRIVATE);
        prepareDir(cacherDir);
        try {
            String fileName = HashUtils.hash(url);
            File targetFile = new File(cacherDir.getAbsolutePath(), fileName);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 199),
                    HexDecryptUtils.decrypt(new byte[]{}, 17) +
                    targetFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(targetFile);
            fos.write(bytes);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 121),
                    HexDecryptUtils.decrypt(new byte[]{}, 141) +
                    formatSize(targetFile.length()));
            fos.flush();
            fos.close();
            cache.put(url, targetFile.getAbsolutePath());
        } catch (IOException ex) {
            e = ex;
        }
        if (e != null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 237),
                    HexDecryptUtils.decrypt(new byte[]{}, 143) + e.getMessage());
        }
    }

    /**
     * Sends the error message to every callback registered for the url on the
     * main thread, then removes them.
     */
    public final void dispatchError(String url, String message) {
        if (callbacks.containsKey(url)) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<ImageLoadCallback> listeners = callbacks.get(url);
                    if (listeners != null && listeners.size() > 0) {
                        for (ImageLoadCallback listener : listeners) {
                            listener.onError(url, message);
                        }
                        listeners.clear();
                    }
                    removeCallbacks(url);
                }
            });
        }
    }

    /**
     * Loads the cached file of the url on a worker thread and delivers the
     * bitmap on the main thread.
     */
    public final void loadFromDisk(String url, ImageLoadCallback callback) {
        if (cache == null || cache.get(url) == null) {
            callback.onError(url, HexDecryptUtils.decrypt(new byte[]{}, 213));
        } else {
            ThreadPoolManager.getInstance().runOnCachedPool(new TaskRunnable() {
                @Override
                public void doWork() {

                    Bitmap bitmap = null;
                    File file = new File(cache.get(url));
                    if (file.exists()) {
                        try {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 85),
                                    HexDecryptUtils.decrypt(new byte[]{}, 42) +
                                    cache.get(url));
                            bitmap = BitmapFactory.decodeFile(cache.get(url));
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 248),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 54) + (bitmap == null));
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 43),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 136)
                                    + bitmap.getByteCount() +
                                    HexDecryptUtils.decrypt(new byte[]{}, 84) + formatSize(bitmap.getByteCount()));
                            if (bitmap != null) {
                                final Bitmap image = bitmap;
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            callback.onSuccess(url, image);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            callback.onError(url, HexDecryptUtils.decrypt(new byte[]{}, 156));
                            e.printStackTrace();
                        }
                    } else {
                        callback.onError(url, Base64DecryptUtils.decrypt(new byte[]{}, 94));
                    }
                }
            });
        }
    }

    /**
     * Dispatches a copy of the <b>bitmap</b> to every callback registered for the
     * <b>url</b> on the main thread, then recycles the original bitmap and removes
     * the callbacks.
     */
    public final void dispatchSuccess(String url, Bitmap bitmap) {
        if (callbacks.containsKey(url)) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<ImageLoadCallback> listeners = callbacks.get(url);
                    if (listeners != null && listeners.size() > 0) {
                        for (ImageLoadCallback listener : listeners) {
                            try {
                                Bitmap image = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (image != null) {
                                    listener.onSuccess(url, image);
                                } else {
                                    listener.onError(url, HexDecryptUtils.decrypt(new byte[]{}, 8));
                                }
                            } catch (Exception e) {
                                listener.onError(url, Base64DecryptUtils.decrypt(new byte[]{}, 108));
                            }
                        }
                        listeners.clear();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    removeCallbacks(url);
                }
            });
        }
    }

    /**
     * Loads the image of the url, from the disk cache when it is cached, otherwise
     * downloads it. The result is delivered to the {@link ImageLoadCallback}; requests
     * for a url that is already being downloaded are added to its callbacks.
     *
     * @param context  The context object.
     * @param url      The image's url.
     * @param listener The request result callback.
     */
    public void load(Context context, String url, ImageLoadCallback listener) {
        if (isCached(url)) {
            // Read it from cache directly.
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 161)
                    + url;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 212), message);
            loadFromDisk(url, listener);
        } else {
            if (callbacks.containsKey(url)) {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 48)
                        + url;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 42), message);
                CopyOnWriteArraySet<ImageLoadCallback> data = callbacks.get(url);
                data = data != null ? data : new CopyOnWriteArraySet<>();
                data.add(listener);
            } else {
                try {
                    Request.Builder body = new Request.Builder().get();
                    // Encode the last path segment of the url when it needs it.
                    int lastSubSym = url.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 106)) + 1;
                    String newUrl = url;
                    if (lastSubSym > 0) {
                        String prev = url.substring(lastSubSym);
                        if (needsEncoding(prev)) {
                            prev = URLEncoder.encode(prev, Base64DecryptUtils.decrypt(new byte[]{}, 87));
                        }
                        newUrl = url.substring(0, lastSubSym) + prev;
                    }
                    Request request = body.url(newUrl).build();
                    String message = HexDecryptUtils.decrypt(new byte[]{}, 44) + url;
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 118), message);
                    message = HexDecryptUtils.decrypt(new byte[]{}, 94) + newUrl;
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 240), message);
                    CopyOnWriteArraySet<ImageLoadCallback> callbackSet = new CopyOnWriteArraySet<ImageLoadCallback>();
                    callbackSet.add(listener);
                    callbacks.put(url, callbackSet);
                    // Download it with OkHttp when it is not cached.
                    httpClient.newCall(request)
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    dispatchError(url, HexDecryptUtils.decrypt(new byte[]{}, 91) + e.getMessage());
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    try {
                                        byte[] bytes = response.body().bytes();      // raw image bytes

                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inJustDecodeBounds = true;
                                        ByteArrayInputStream is = new ByteArrayInputStream(bytes);
                                        BitmapFactory.decodeStream(is, null, options);
                                        is.close();

                                        // decode bitmap with inSampleSize set
                                        int scale = bytes.length / (80 << 10) - 1;

                                        options.inSampleSize = computeRoundedSampleSize(options, -1,
                                                256 << 10);  // 512 * 512 pixels
                                        if (options.inSampleSize > 1) {
                                            scale = bytes.length / (80 << 10) / (options.inSampleSize *
                                                    options.inSampleSize) - 1;
                                        }
                                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                                                HexDecryptUtils.decrypt(new byte[]{}, 55) + formatSize(bytes.length));
                                        if (scale > 1) {
                                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 144),
                                                    HexDecryptUtils.decrypt(new byte[]{}, 74) + options.inSampleSize);
                                        }
                                        Bitmap bitmap = null;
                                        options.inJustDecodeBounds = false;
                                        if (options.inSampleSize >= 2 || scale >= 0) {
                                            is = new ByteArrayInputStream(bytes);
                                            bitmap = BitmapFactory.decodeStream(is, null, options);
                                            is.close();
                                            if (bitmap != null) {
                                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 240),
                                                        Base64DecryptUtils.decrypt(new byte[]{}, 162));
                                                int quality = 90; // starting quality for the compression
                                                compressBitmap(context, quality, url, bitmap);
                                                if (bitmap != null) {
                                                    dispatchSuccess(url, bitmap);
                                                    return;
                                                }
                                            }
                                        } else {
                                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 51),
                                                    HexDecryptUtils.decrypt(new byte[]{}, 162));
                                            writeFile(context, url, bytes);
                                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 40),
                                                    Base64DecryptUtils.decrypt(new byte[]{}, 124) +
                                                    cache.get(url));
                                            File cacheFile = new File(cache.get(url));
                                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 202),
                                                    cacheFile.exists() + Base64DecryptUtils.decrypt(new byte[]{}, 145)
                                                    + cache.get(url) + Base64DecryptUtils.decrypt(new byte[]{}, 143)
                                                    + cacheFile.getTotalSpace());
                                            Bitmap finalBitmap = BitmapFactory.decodeFile(cache.get(url));
                                            if (finalBitmap == null) {
                                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 134),
                                                        HexDecryptUtils.decrypt(new byte[]{}, 39));
                                                decodeBitmap(bytes);
                                            }
                                            is = new ByteArrayInputStream(bytes);
                                            bitmap = BitmapFactory.decodeStream(is);
                                            is.close();
                                            if (bitmap != null) {
                                                dispatchSuccess(url, bitmap);
                                                return;
                                            } else {
                                                Future<Bitmap> image = Glide.with(context)
                                                        .asBitmap()
                                                        .load(url)
                                                        .submit();
                                                Bitmap finial = null;
                                                try {
                                                    finial = image.get();
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                }
                                                if (finial != null) {
                                                    dispatchSuccess(url, finial);
                                                    return;
                                                }
                                            }
                                        }
                                        dispatchError(url, Base64DecryptUtils.decrypt(new byte[]{}, 228));
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                        dispatchError(url, HexDecryptUtils.decrypt(new byte[]{}, 190) + e.getMessage());
                                    }
                                }
                            });
                } catch (Throwable e) {
                    dispatchError(url, Base64DecryptUtils.decrypt(new byte[]{}, 110) + e.getMessage());
                }
            }
        }
    }

    /**
     * Receives the result of a {@link AdClickListener#load(Context, String, ImageLoadCallback)} call.
     */
    public interface ImageLoadCallback {
        /**
         * Invoked when the image of the url could not be loaded.
         *
         * @param url     The requested image url.
         * @param message The error message.
         */
        void onError(String url, String message);

        /**
         * Invoked with the loaded bitmap of the url.
         *
         * @param url    The requested image url.
         * @param bitmap The loaded bitmap.
         */
        void onSuccess(String url, Bitmap bitmap);
    }

    /**
     * Returns the shared instance from the {@link AdInstance} instance registry.
     */
    public static AdClickListener getInstance() {
        return (AdClickListener) AdInstance.getInstance(AdClickListener.class);
    }

}
