package com.welnoren.global.remote.roku.ui.screen.fragment.cast.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaAlbumListener;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.AlbumMedia;

import java.util.ArrayList;

/**
 * Loads video albums off the main thread and hands the result to the listener.
 */
public class AsyncLoadAlbumVideo extends AsyncTask<Void, Void, ArrayList> {
    public final Activity activity;
    public final DataMediaAlbumListener dataMediaListener;

    public AsyncLoadAlbumVideo(Activity activity, DataMediaAlbumListener dataMediaListener) {
        this.activity = activity;
        this.dataMediaListener = dataMediaListener;
    }

    @Override
    public ArrayList doInBackground(Void... voids) {
        try {
            ArrayList<AlbumMedia> arrAlbums = FileUtils.getVideoAlbums(activity);
            return arrAlbums;
        } catch (Exception e) {
            e.printStackTrace();
            // This error call runs on the worker thread. Success still follows on the main thread
            // with this empty list.
            if (dataMediaListener != null) {
                dataMediaListener.error(e.toString());
            }
            return new ArrayList();
        }
    }

    @Override
    public void onPostExecute(ArrayList list) {
        super.onPostExecute(list);
        if (dataMediaListener != null) {
            dataMediaListener.success(list);
        }
    }
}
