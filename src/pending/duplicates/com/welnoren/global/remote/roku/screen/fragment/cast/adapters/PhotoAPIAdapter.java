/*
 * Shows a grid of online images by loading each model's thumbnail URL with Glide, and reports taps
 * by position to the OnClickItemRecycleview given in the constructor. Clicks are wired once per
 * holder rather than on each bind, so the holder reads its current position at the moment of the
 * tap.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;
import com.welnoren.global.remote.roku.model.ImageOnlineModel;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoAPIAdapter extends RecyclerView.Adapter<PhotoAPIAdapter.PhotoOnlineHolder> implements OnClickItemRecycleview {

    private Context context;
    private OnClickItemRecycleview onClickItemRecycleview;
    /**
     * Kept as passed in, not copied, and this adapter has no method that replaces it.
     */
    private ArrayList<ImageOnlineModel> imageModels;

    public PhotoAPIAdapter(Context context, ArrayList<ImageOnlineModel> imageModels, OnClickItemRecycleview onClickItemRecycleview) {
        this.onClickItemRecycleview = onClickItemRecycleview;
        this.imageModels = imageModels;
        this.context = context;
    }


    @NonNull
    @Override
    public PhotoOnlineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos, parent, false);

        return new PhotoOnlineHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoOnlineHolder holder, int position) {
        // asBitmap makes Glide decode the URL as a still bitmap, so an animated image shows only
        // one frame.
        Glide.with(context).
                asBitmap().
                load(imageModels.get(position).getThumbURL())
                .
                        into(holder.imvThumb);
    }

    @Override
    public int getItemCount() {
        return imageModels.size();
    }

    protected class PhotoOnlineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imvThumb;

        public PhotoOnlineHolder(@NonNull View itemView) {
            super(itemView);
            imvThumb = itemView.findViewById(R.id.imv_photo);
            // The listener is set once in the constructor and lasts for the holder's whole life,
            // which is why onClick asks for the position instead of taking it from a bind.
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's position as currently laid out, so a reused holder
            // reports the row it shows now; the listener passed to the constructor must not be
            // null.
            onClickItemRecycleview.onItemClick(getLayoutPosition());
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
