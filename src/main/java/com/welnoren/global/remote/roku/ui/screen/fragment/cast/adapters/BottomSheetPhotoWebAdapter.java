/*
 * Shows web resources as thumbnails that Glide loads from each model's getURL value, inside a
 * DragAdapter-based list, and hands the tapped model and its position to the listener set with
 * setListener. The same list object is passed to DragAdapter and stored in arrVideo, so a change
 * made through either one is seen by both.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.ui.screen.webcast.downloadable_resource_model;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPhotoWebAdapter extends DragAdapter {
    public final Context mContext;
    /**
     * Raw list: each element is cast to downloadable_resource_model when bound, so it may hold
     * only that type.
     */
    public List arrVideo = new ArrayList<>();
    public IClickItem mListener;
    public String titleSelected; // save title selected

    public BottomSheetPhotoWebAdapter(Context context, List<downloadable_resource_model> item, String titleSelected) {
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
        super.onBindViewHolder(holder, position);
        downloadable_resource_model item = (downloadable_resource_model) arrVideo.get(position);
        ((Holder) holder).binData(item, position);
    }


    public interface IClickItem {
        void onClickItem(downloadable_resource_model item, int position);
    }

    public final class Holder extends DragHolder {
        public ImageView imv_photo;
        public Holder(View itemView, int viewType) {
            super(itemView);
            imv_photo =  itemView.findViewById(R.id.imv_photo);

        }

        /**
         * Runs on each bind: Glide starts the image load into imv_photo, and a new click listener
         * replaces the old one, holding the model and the position passed to this bind. mListener
         * is called without a null check, so it must be set through setListener before any tap.
         */
        public void binData(downloadable_resource_model mediaObject, int position) {
            Glide.with(mContext).load(mediaObject.getURL()).into(imv_photo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickItem(mediaObject, position);
                }
            });
        }
    }
}
