/*
 * Turns an image reference (a plain file path, or a content: or file: URI) into a downsampled JPEG
 * in the app cache directory, working off the main thread, and yields the new file's path or null
 * on any failure. compressImage first copies URI sources into a cache file, then reads only the
 * image bounds, picks a power-of-two sample size, decodes at that size and writes the JPEG at
 * quality 100. The listener gets the result twice, from the background thread and then from the UI
 * thread, and its onCancelled also fires after every normal completion.
 */
package au.com.caltavik.nomergy.ui.models;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.Log;

import au.com.caltavik.nomergy.ui.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoCompressionTask extends AsyncTask<Void, Void, String> {
    /**
     * Smallest size either side may be halved down to: the sample size keeps doubling while both
     * halved dimensions stay at or above 80.
     */
    private static final int COMPRESS_RATIO = 80;

    private File mPath;
    private ContentResolver mContentResolver;
    private TaskListener mListener;
    private String mSrc;


    public PhotoCompressionTask(@NonNull Context context, @NonNull String src, TaskListener listener) {
        mPath = context.getCacheDir();
        mContentResolver = context.getContentResolver();
        mSrc = src;
        this.mListener = listener;
    }

    private String compressImage() {
        String path = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 6;

            // URI sources are copied to a cache file first so both decodes below can reopen the
            // image by path; mSrc then holds the copy's path for the rest of the run.
            if (mSrc.startsWith("content:") || mSrc.startsWith("file:")) {
                File file = copyFileFromSource(mSrc);
                mSrc = file.getAbsolutePath();
            }

            File image = new File(mSrc);
            FileInputStream in = new FileInputStream(image);
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated, so a fresh stream is opened for the real decode.
            BitmapFactory.decodeStream(in, null, options);
            Utils.closeStream(in);

            // Calculate inSampleSize
            int inSampleSize = 1;
            // Example: a 4000x3000 image doubles through 2, 4, 8 and 16 to 32, where 4000/32/2 =
            // 62 is below 80, so it decodes at about 125x93.
            while (options.outWidth / inSampleSize / 2 >= COMPRESS_RATIO && options.outHeight / inSampleSize / 2 >= COMPRESS_RATIO) {
                inSampleSize *= 2;
            }

            // Decode bitmap with options
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;
            FileInputStream in2 = new FileInputStream(image);
            // Returns null if the stream is not a decodable image; the compress call below then
            // throws, which the outer catch turns into a null result.
            Bitmap bitmap = BitmapFactory.decodeStream(in2, null, options2);
            Utils.closeStream(in2);

            File imageFile = new File(mPath, "mydna_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            finally {
                Utils.closeStream(out);
            }
            path = imageFile.toString();
        }
        catch (Exception e) {
            // Any failure along the way (missing file, decode, write) is only logged, leaving path
            // null for the caller.
            Log.i("mydna", "compressImage", e);
        }

        return path;
    }

    /**
     * Streams the source into a new cache file in 1024-byte chunks; the content: test reads mSrc,
     * which equals src as called from compressImage. On failure it logs and still returns the
     * destination, which may then be missing or partly written.
     */
    private File copyFileFromSource(@NonNull String src) {
        File destination = new File(mPath, "mydna_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;

        try {
            if (mSrc.startsWith("content:")) {
                Uri uri = Uri.parse(src);
                in = mContentResolver.openInputStream(uri);
            }
            else {
                // strip the "file:" scheme so the path can be opened directly
                File image = new File(Uri.parse(src).getPath());
                in = new FileInputStream(image);
            }

            out = new FileOutputStream(destination);
            byte[] buf = new byte[1024];
            int len;

            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        catch (Exception e) {
            Log.i("mydna", "copyFileFromSource", e);
        }
        finally {
            Utils.closeStream(out);
            Utils.closeStream(in);
        }

        return destination;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs on the background thread, so onDoInBackgroundComplete is called there, before
        // onPostExecute reaches the UI thread.
        String compressedFile = compressImage();

        if (mListener != null) {
            mListener.onDoInBackgroundComplete(compressedFile);
        }

        return compressedFile;
    }

    @Override
    protected void onPostExecute(String result) {
        if (mListener != null) {
            mListener.onPostExecute(result);
        }

        // Forwards to the listener's onCancelled after onPostExecute, so listeners see that
        // callback on success as well.
        onCancelled();
    }

    @Override
    protected void onCancelled() {
        if (mListener != null) {
            mListener.onCancelled();
        }
    }


    /**
     * onDoInBackgroundComplete runs on the worker thread; onPostExecute and onCancelled run on the
     * UI thread.
     */
    public interface TaskListener {
        void onDoInBackgroundComplete(String result);
        void onPostExecute(String result);
        void onCancelled();
    }
}
