/*
 * Gathers the phone's videos through FileUtils on a worker thread and delivers them to a
 * DataMediaListener on the main thread. A thrown exception becomes errorMessage, which routes the
 * listener to error rather than success. No listener means no report.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaListener;

import java.util.ArrayList;

public class AsyncLoadVideo extends AsyncTask<Void, Void, ArrayList> {
    public final Activity activity;
    public final DataMediaListener dataMediaListener;
    /**
     * Only the catch in doInBackground assigns it, and onPostExecute reads it afterwards. Each
     * AsyncTask executes once, so the field starts null every time.
     */
    private String errorMessage;

    public AsyncLoadVideo(Activity activityIn, DataMediaListener dataMediaListener) {
        this.activity = activityIn;
        this.dataMediaListener = dataMediaListener;
    }

    @Override
    public ArrayList doInBackground(Void... params) {
        try {
            return FileUtils.getVideoFromPhone(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // The error is reported on the main thread in onPostExecute instead of success.
            errorMessage = e.toString();
            return new ArrayList();
        }
    }

    @Override
    public void onPostExecute(ArrayList list) {
        super.onPostExecute(list);
        if (dataMediaListener != null) {
            if (errorMessage != null) {
                dataMediaListener.error(errorMessage);
            } else {
                dataMediaListener.success(list);
            }
        }
    }
}
