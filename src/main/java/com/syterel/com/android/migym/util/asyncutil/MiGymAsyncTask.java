/*
 * Runs one piece of work off the main thread and delivers its outcome back on it. Each execute
 * call runs onPreExecute again, hands doInBackground to a cached thread pool shared by all tasks,
 * and is followed on the main thread by exactly one of onPostExecute and onBackgroundError.
 */
package com.syterel.com.android.migym.util.asyncutil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small replacement for android.os.AsyncTask. onPreExecute runs on the calling thread,
 * doInBackground on a shared background pool, and onPostExecute or onBackgroundError are posted
 * to the main looper.
 *
 * @param <Params>   type of the single argument handed to doInBackground (null with execute())
 * @param <Progress> kept for the AsyncTask-like signature; no progress is published
 * @param <Result>   type returned by doInBackground and handed to onPostExecute
 */
public abstract class MiGymAsyncTask<Params, Progress, Result> {

    /**
     * A cached pool reuses idle threads and starts new ones when all are busy, so tasks run in
     * parallel with no order among them.
     */
    private static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool();

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params params);

    protected void onPostExecute(Result result) {
    }

    /**
     * Called on the main thread when doInBackground throws; onPostExecute is then not called.
     */
    protected abstract void onBackgroundError(Exception e);

    /**
     * Starts the task with no argument, so doInBackground receives null.
     */
    public void execute() {
        onPreExecute();
        // Bound to the main looper, so results reach the main thread even when execute is called
        // from another thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        BACKGROUND_EXECUTOR.execute(() -> {
            try {
                final Result result = doInBackground(null);
                mainHandler.post(() -> onPostExecute(result));
            } catch (final Exception e) {
                mainHandler.post(() -> onBackgroundError(e));
            }
        });
    }
}
