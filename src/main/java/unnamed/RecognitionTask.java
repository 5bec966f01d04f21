/*
 * Runs text recognition for one Bitmap on an AsyncTask worker thread and reports the outcome on
 * the main thread through RecognitionCallback. doInBackground keeps the image and any failure
 * message in fields. onPostExecute then reads those fields to choose between the failed and
 * succeeded callbacks. Every callback first checks that the fragment is still reachable and added,
 * so a fragment that is gone gets nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.snail.utilsdk.LogUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import cloud.vision.TextRecognizer;

/**
 * Sends one picture to the recognition service off the main thread and hands its text back on the
 * main thread. Results reach the callback only while the requesting fragment is still attached.
 */
public class RecognitionTask extends AsyncTask<RecognitionTask.Params, Void, String> {

    /**
     * Weak, so a running task does not keep a closed fragment in memory.
     */
    private final WeakReference<Fragment> fragmentRef;
    private final String packageName;
    private final RecognitionCallback callback;

    private Bitmap image;
    private String error;

    public RecognitionTask(Fragment fragment, String packageName, RecognitionCallback callback) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Params... params) {
        // Only the first Params is used, and calling execute with none throws
        // ArrayIndexOutOfBoundsException here.
        image = params[0].image;
        LogUtils.d("RecognitionTask", "recognize for " + packageName);
        try {
            return TextRecognizer.recognize(image);
        } catch (IOException e) {
            // String.valueOf turns a null message into "null", so error is non-null after every
            // IOException and onPostExecute still reports a failure.
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String text) {
        if (!isAttached()) {
            return;
        }
        if (error != null) {
            callback.onRecognitionFailed(image, error);
        } else {
            callback.onRecognitionSucceeded(image, text);
        }
    }

    @Override
    protected void onCancelled() {
        if (isAttached()) {
            callback.onRecognitionCancelled();
        }
    }

    private boolean isAttached() {
        Fragment fragment = fragmentRef.get();
        return fragment != null && fragment.isAdded();
    }

    /** The picture to recognize. */
    public static class Params {
        public final Bitmap image;

        public Params(Bitmap image) {
            this.image = image;
        }
    }

    public interface RecognitionCallback {
        void onRecognitionCancelled();

        void onRecognitionFailed(Bitmap image, String error);

        void onRecognitionSucceeded(Bitmap image, String text);
    }
}
