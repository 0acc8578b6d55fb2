/*
 * Loads the device's videos, newest first, off the main thread through FileUtils.getVideoFromPhone
 * and passes them to a DataMediaListener on the main thread. getVideoFromPhone catches exceptions
 * itself and returns the videos read before the failure, so error is reached only if an exception
 * escapes that method.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;

import java.util.ArrayList;

public class AsyncLoadVideo extends AsyncTask<Void, Void, ArrayList<MediaObject>> {
    private Activity activity;
    private DataMediaListener dataMediaListener;
    /**
     * Null on a normal load; when set, onPostExecute reports it instead of the list.
     */
    private String errorMessage;

    public AsyncLoadVideo(Activity activity, DataMediaListener dataMediaListener) {
        this.activity = activity;
        this.dataMediaListener = dataMediaListener;
    }

    @Override
    protected ArrayList<MediaObject> doInBackground(Void... voids) {
        try {
            return FileUtils.getVideoFromPhone(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // The error is reported on the main thread in onPostExecute instead of success.
            errorMessage = e.toString();
        }

        return new ArrayList<>();
    }

    @Override
    protected void onPostExecute(ArrayList<MediaObject> mediaObjects) {
        super.onPostExecute(mediaObjects);
        if (dataMediaListener != null) {
            if (errorMessage != null) dataMediaListener.error(errorMessage);
            else dataMediaListener.success(mediaObjects);
        }
    }


}
