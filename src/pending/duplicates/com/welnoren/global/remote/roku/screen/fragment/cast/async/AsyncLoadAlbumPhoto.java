/*
 * Loads the device's photo albums off the main thread through FileUtils.getPhotoAlbums and hands
 * them to a DataMediaAlbumListener on the main thread. If the background call throws,
 * doInBackground keeps the exception text and returns an empty list. onPostExecute then calls
 * error with that text, or success with the albums when nothing was caught. With a null listener
 * the result is dropped.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaAlbumListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.AlbumMedia;

import java.util.ArrayList;

public class AsyncLoadAlbumPhoto extends AsyncTask<Void, Void, ArrayList<AlbumMedia>> {
    private Activity activity;
    private DataMediaAlbumListener dataMediaListener;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns; null means no exception was caught.
     */
    private String errorMessage;

    public AsyncLoadAlbumPhoto(Activity activity, DataMediaAlbumListener dataMediaListener) {
        this.activity = activity;
        this.dataMediaListener = dataMediaListener;
    }

    @Override
    protected ArrayList<AlbumMedia> doInBackground(Void... voids) {
        try {
            return FileUtils.getPhotoAlbums(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // The error is reported on the main thread in onPostExecute instead of success.
            errorMessage = e.toString();
        }

        return new ArrayList<>();
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumMedia> mediaObjects) {
        super.onPostExecute(mediaObjects);
        if (dataMediaListener != null) {
            if (errorMessage != null) dataMediaListener.error(errorMessage);
            else dataMediaListener.success(mediaObjects);
        }
    }
}
