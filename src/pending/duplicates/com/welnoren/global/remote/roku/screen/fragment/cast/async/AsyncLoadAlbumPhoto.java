package com.welnoren.global.remote.roku.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaAlbumListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.AlbumMedia;

import java.util.ArrayList;

/**
 * Loads the photo album list off the main thread and hands it to the listener. The listener may be
 * null.
 */
public class AsyncLoadAlbumPhoto extends AsyncTask<Void, Void, ArrayList<AlbumMedia>> {
    private Activity activity;
    private DataMediaAlbumListener dataMediaListener;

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
            // This runs on the background thread. Success is still called afterwards, with an
            // empty list.
            if (dataMediaListener != null) dataMediaListener.error(e.toString());
        }

        return new ArrayList<>();
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumMedia> mediaObjects) {
        super.onPostExecute(mediaObjects);
        if (dataMediaListener != null) dataMediaListener.success(mediaObjects);
    }
}
