/*
 * Shows local media files as a draggable list of images, each loaded by Glide from the item's file
 * path. The list given to the constructor goes to the DragAdapter base and is also kept in
 * arrVideo, which onBindViewHolder reads by position. Each bind also sets the row's click so that
 * a tap calls the IClickItem from setListener with that item and its current adapter position.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class DragPhotoAdapter extends DragAdapter {
    public final Context mContext;
    /**
     * Raw ArrayList: onBindViewHolder casts each element to MediaObject, so any other element type
     * fails at bind time with a ClassCastException.
     */
    public ArrayList arrVideo = new ArrayList<>();
    public IClickItem mListener;
    public String titleSelected; // save title selected

    public DragPhotoAdapter(Context context, ArrayList<MediaObject> item, String titleSelected) {
        super(context, item);
        this.arrVideo = item;
        mContext = context;
        this.titleSelected = titleSelected;
    }



    public void setListener(IClickItem listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_photos_radius, parent, false);
        return new Holder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The DragAdapter base binds first; the item is then read from arrVideo at the same
        // position.
        super.onBindViewHolder(holder, position);
        MediaObject item = (MediaObject) arrVideo.get(position);
        ((Holder) holder).binData(item, position);
    }


    public interface IClickItem {
        void onClickItem(MediaObject item, int position);
    }

    public final class Holder extends DragHolder{
        public ImageView imv_photo;
        public Holder(View itemView, int viewType) {
            super(itemView);
            imv_photo =  itemView.findViewById(R.id.imv_photo);

        }

        public void binData( MediaObject mediaObject, int position) {
            // The media path becomes a file Uri, so getMediaPath must give a path on the device's
            // file system. Glide replaces any load still pending on this recycled ImageView.
            Glide.with(mContext).load(Uri.fromFile(new File(mediaObject.getMediaPath()))).into(imv_photo);
            // Rebound on each bind so a tap reports this item and its current adapter position.
            // setListener must be called before the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = getAdapterPosition();
                    // A row that is being removed or is not yet laid out has no adapter position,
                    // so the tap is dropped instead of reporting -1.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    mListener.onClickItem(mediaObject, currentPosition);
                }
            });
        }
    }
}
