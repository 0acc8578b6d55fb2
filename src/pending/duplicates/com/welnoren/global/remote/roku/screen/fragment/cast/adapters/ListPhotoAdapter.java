/*
 * Shows a list of MediaObject photos as thumbnails, loading each image from its media path with
 * Glide and reporting taps by adapter position to an OnItemClickListener. The adapter owns its own
 * list: the constructor and setData both copy the given items into it, so later changes to the
 * caller's list are not seen until setData is called again.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.OnItemClickListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ListPhotoAdapter extends RecyclerView.Adapter<ListPhotoAdapter.PhotoHolder> {

    private Context context;
    /**
     * Created once and only refilled, never pointed at a caller's list, so the caller can reuse or
     * change its own list freely.
     */
    private ArrayList<MediaObject> arrPhotos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ListPhotoAdapter(Context context, ArrayList<MediaObject> arrPhotos, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.arrPhotos.clear();
        this.arrPhotos.addAll(arrPhotos);
        this.onItemClickListener = onItemClickListener;


    }

    /**
     * Replaces every item and redraws all rows; passing an empty list leaves the view empty.
     */
    public void setData(ArrayList<MediaObject> list) {
        arrPhotos.clear();
        arrPhotos.addAll(list);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos_radius, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        // Thumbnails are center-cropped to fill the cell, and a placeholder drawable is shown
        // until the load finishes.
        Glide.with(context).load(arrPhotos.get(position).getMediaPath()).placeholder(com.appsflyer.R.drawable.common_full_open_on_phone).centerCrop().into(holder.img_photo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with a null one, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrPhotos.size();
    }

    protected class PhotoHolder extends RecyclerView.ViewHolder {
        private ImageView img_photo;


        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            img_photo = itemView.findViewById(R.id.imv_photo);
        }
    }
}
