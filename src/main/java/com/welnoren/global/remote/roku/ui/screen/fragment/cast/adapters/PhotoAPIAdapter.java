/*
 * Shows online images as thumbnails, loading each ImageOnlineModel's thumbnail URL as a bitmap
 * through Glide. Each holder listens for taps on its whole row. It passes the tapped layout
 * position to the callback given in the constructor, and the caller looks the item up in its own
 * list.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;

import com.welnoren.global.remote.roku.data.model.ImageOnlineModel;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoAPIAdapter extends RecyclerView.Adapter<PhotoAPIAdapter.PhotoOnlineHolder> implements OnClickItemRecycleview {
    public final OnClickItemRecycleview onClickItemRecycleview;
    /**
     * Items are cast to ImageOnlineModel on bind, so only those should be stored here. The list is
     * kept by reference, not copied.
     */
    public final ArrayList imageModels;
    public final Context context;

    public PhotoAPIAdapter(Context context, ArrayList imageModels, OnClickItemRecycleview onClickItemRecycleview) {
        this.onClickItemRecycleview = onClickItemRecycleview;
        this.imageModels = imageModels;
        this.context = context;
    }

    @Override
    public PhotoOnlineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos, parent, false);
        return new PhotoOnlineHolder(v);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(PhotoOnlineHolder holder, int position) {
        // Glide decodes the thumbnail URL as a bitmap and puts it into the row's image view. When
        // a holder is reused, this new load replaces the image it showed before.
        Glide.with(context).asBitmap().load(((ImageOnlineModel) imageModels.get(position)).getThumbURL()).into(holder.imvThumb);
    }

    @Override
    public int getItemCount() {
        return imageModels.size();
    }

    @Override
    public void onItemClick(int position) {

    }

    public class PhotoOnlineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imvThumb;

        public PhotoOnlineHolder(View itemView) {
            super(itemView);
            imvThumb = itemView.findViewById(R.id.imv_photo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's place in the current layout. The callback receives
            // it as its only argument.
            onClickItemRecycleview.onItemClick(getLayoutPosition());
        }
    }
}
