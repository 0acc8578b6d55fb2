/*
 * Reads the phone's audio files through FileUtils on a background thread and hands the list to a
 * DataAudioListener on the main thread. If the read throws, the listener gets error with the
 * exception text and never sees the empty list. A null listener means nothing is reported.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataAudioListener;

import java.util.ArrayList;

public class AsyncLoadAudio extends AsyncTask<Void, Void, ArrayList> {
    public final Activity activity;
    public final DataAudioListener loadMediaOfflineListener;
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it. Since a task
     * executes only once, nothing resets this field.
     */
    private String errorMessage;

    public AsyncLoadAudio(Activity activityIn, DataAudioListener onLoadRecentApp1) {
        this.activity = activityIn;
        this.loadMediaOfflineListener = onLoadRecentApp1;
    }

    @Override
    public ArrayList doInBackground(Void... params) {
        try {
            return FileUtils.getAudioFromPhone(activity);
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
        if (loadMediaOfflineListener != null) {
            if (errorMessage != null) {
                loadMediaOfflineListener.error(errorMessage);
            } else {
                loadMediaOfflineListener.success(list);
            }
        }
    }
}
