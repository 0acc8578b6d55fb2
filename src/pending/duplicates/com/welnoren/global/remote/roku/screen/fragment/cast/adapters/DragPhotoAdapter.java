/*
 * Shows local photos in a drag-reorderable RecyclerView. The constructor hands one list to both
 * this class and the DragAdapter base, onBindViewHolder reads the row's item from that list, and
 * each Holder loads the image from its file path and passes taps to the IClickItem listener.
 * setListener must run before the first tap.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * Drag-reorderable grid of local photos, loaded from file paths with Glide.
 */
public class DragPhotoAdapter extends DragAdapter {
    /**
     * Replaced in the constructor by the same list reference given to the superclass, so binding
     * reads whatever order that shared list holds.
     */
    private ArrayList<MediaObject> arrVideo = new ArrayList<>();
    private Context mContext;
    private String titleSelected = "";

    private IClickItem mListener;

    public DragPhotoAdapter(Context context, ArrayList<MediaObject> data, String titleSelected) {
        super(context, data);
        this.arrVideo = data;
        this.mContext = context;
        this.titleSelected = titleSelected;
    }

    /**
     * Must be called before the first tap, because the click handler calls mListener without a
     * null check.
     */
    public void setListener(IClickItem onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_photos_radius,
                parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hol, final int position) {
        super.onBindViewHolder(hol, position);
        ((Holder) hol).binData(arrVideo.get(position), position);
    }

    public interface IClickItem {
        void onClickItem(MediaObject mediaObject, int position);
    }

    private final class Holder extends DragHolder {
        ImageView imv_photo;

        Holder(View view, int viewType) {
            super(view);
            imv_photo = (ImageView) view.findViewById(R.id.imv_photo);
        }

        /**
         * The click handler is replaced on every bind and reads the row's current adapter position
         * when tapped, since a drag moves rows without a rebind.
         */
        public void binData(MediaObject mediaObject, final int position) {

            // A null media path makes the File constructor throw a NullPointerException during
            // binding.
            Glide.with(mContext).load(Uri.fromFile(new File(mediaObject.getMediaPath()))).into(imv_photo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = getAdapterPosition();
                    // A row being removed or awaiting layout has no adapter position, so its tap
                    // is dropped rather than passed on with a wrong index.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    mListener.onClickItem(mediaObject, currentPosition);
                }
            });
        }
    }
}
