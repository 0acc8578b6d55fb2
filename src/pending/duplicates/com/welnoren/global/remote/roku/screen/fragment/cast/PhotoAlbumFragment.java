/*
 * Shows photo albums in a three-column grid inside a PhotoListActivity host. Building the view
 * creates an empty adapter, shows the spinner, then starts an album loader. Loaded albums go into
 * the adapter only when some came back, and success or error both hide the spinner on the host's
 * UI thread. Tapping an album puts its photos in the ManagerDataPlay singleton and opens
 * DetailPhotoActivity. onAttach runs before onCreateView, so mediaActivity is set before getData
 * and goVIew use it.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.MediaAlbumAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.AsyncLoadAlbumPhoto;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaAlbumListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.AlbumMedia;
import com.welnoren.rokuremote.R;

import java.util.ArrayList;

public class PhotoAlbumFragment extends Fragment{

    private RecyclerView rcv_list_media;
    private PhotoListActivity mediaActivity;
    private MediaAlbumAdapter mediaAlbumAdapter;

    private ProgressBar pg_loading;

    /**
     * Passed to the adapter once at creation and never changed here, so it stays 0.
     */
    int type = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_all, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rcv_list_media = (RecyclerView) view.findViewById(R.id.rcv_list_media);
        pg_loading = (ProgressBar) view.findViewById(R.id.pg_loading);
        pg_loading.setVisibility(View.VISIBLE);
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getContext(), 3);
        rcv_list_media.setLayoutManager(staggeredGridLayoutManager);
        // Starts empty so the grid can be shown at once; getData fills it later.
        mediaAlbumAdapter = new MediaAlbumAdapter(getContext(), new ArrayList<>(), type);
        rcv_list_media.setAdapter(mediaAlbumAdapter);
        mediaAlbumAdapter.setItemClick(new MediaAlbumAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos, AlbumMedia albumMedia) {
                // The album's photos go into the singleton before the detail screen starts,
                // because the intent itself carries no data.
                ManagerDataPlay.getInstance().setListMedia(albumMedia.getAlbumPhotos());
                startActivity(new Intent(getActivity(), DetailPhotoActivity.class));
                FileUtils.nextScreen(getActivity());
            }
        });
        // Called last so the adapter and spinner exist before any loader callback can touch them.
        getData();
    }

    private void getData() {
        try {
            new AsyncLoadAlbumPhoto(mediaActivity, new DataMediaAlbumListener() {
                @Override
                public void success(ArrayList<AlbumMedia> listAudio) {
                    // An empty result leaves the adapter on its initial empty list.
                    if (listAudio.size() > 0) {
                        mediaAlbumAdapter.setData(listAudio);
                    }
                    // Hidden on both success and error, so the spinner never stays up after a
                    // finished load.
                    goVIew();
                }

                @Override
                public void error(String err) {
                    goVIew();
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goVIew() {
        // Posting to the host's UI thread keeps the view change on the main thread whichever
        // thread calls the listener.
        mediaActivity.runOnUiThread(new Runnable() {
            public void run() {
                pg_loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a PhotoListActivity, or this cast throws ClassCastException.
        mediaActivity = (PhotoListActivity) context;
    }
}
