/*
 * Loads the device's video albums off the main thread and hands the result to a
 * DataMediaAlbumListener on the main thread. doInBackground records any exception as text in
 * errorMessage. onPostExecute then reports either that error or the loaded list, never both.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaAlbumListener;

import java.util.ArrayList;

public class AsyncLoadAlbumVideo extends AsyncTask<Void, Void, ArrayList> {
    public final Activity activity;
    public final DataMediaAlbumListener dataMediaListener;
    private String errorMessage;

    public AsyncLoadAlbumVideo(Activity activity, DataMediaAlbumListener dataMediaListener) {
        this.activity = activity;
        this.dataMediaListener = dataMediaListener;
    }

    @Override
    public ArrayList doInBackground(Void... voids) {
        try {
            return FileUtils.getVideoAlbums(activity);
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
        // With no listener the result is dropped. A non-null errorMessage means the load failed,
        // and the empty list returned in that case is not passed on.
        if (dataMediaListener != null) {
            if (errorMessage != null) {
                dataMediaListener.error(errorMessage);
            } else {
                dataMediaListener.success(list);
            }
        }
    }
}
