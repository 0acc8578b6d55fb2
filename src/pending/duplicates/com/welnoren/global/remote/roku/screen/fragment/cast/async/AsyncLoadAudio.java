/*
 * Loads all audio entries from MediaStore off the main thread through FileUtils.getAudioFromPhone
 * and delivers them to a DataAudioListener on the main thread, using error or success depending on
 * whether an exception was recorded. getAudioFromPhone catches every Exception itself and returns
 * an empty list, so a failed query reaches the listener as success with an empty list rather than
 * through error.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataAudioListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaAudio;

import java.util.ArrayList;

public class AsyncLoadAudio extends AsyncTask<Void, Void, ArrayList<MediaAudio>> {
    private DataAudioListener loadMediaOfflineListener;
    private Activity activity;
    /**
     * Stays null unless the background call throws; a non-null value makes onPostExecute choose
     * error over success.
     */
    private String errorMessage;

    public AsyncLoadAudio(Activity activity, DataAudioListener loadMediaOfflineListener) {
        this.activity = activity;
        this.loadMediaOfflineListener = loadMediaOfflineListener;
    }

    @Override
    protected ArrayList<MediaAudio> doInBackground(Void... voids) {
        try {
            return FileUtils.getAudioFromPhone(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // The error is reported on the main thread in onPostExecute instead of success.
            errorMessage = e.toString();
        }

        return new ArrayList<>();
    }

    @Override
    protected void onPostExecute(ArrayList<MediaAudio> mediaObjects) {
        super.onPostExecute(mediaObjects);
        if (loadMediaOfflineListener != null) {
            if (errorMessage != null) loadMediaOfflineListener.error(errorMessage);
            else loadMediaOfflineListener.success(mediaObjects);
        }
    }


}
