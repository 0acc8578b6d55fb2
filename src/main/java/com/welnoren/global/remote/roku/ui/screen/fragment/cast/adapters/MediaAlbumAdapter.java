/*
 * Shows albums in a RecyclerView, one row per AlbumMedia with its name, the number of photos it
 * holds and its first photo loaded by Glide. The adapter keeps the list it was given and reads
 * rows from it by position. setData replaces that list's contents in place and redraws all rows.
 * Taps go to the listener set through setItemClick.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.AlbumMedia;

import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MediaAlbumAdapter extends RecyclerView.Adapter<MediaAlbumAdapter.AlbumHolder> {
    public final Context context;

    public interface OnItemClick {
        void onItemClick(int pos, AlbumMedia media);
    }

    public OnItemClick onItemClick;
    /**
     * Items are cast to AlbumMedia when bound, so this list must hold only AlbumMedia. It is the
     * same list object passed to the constructor.
     */
    public final ArrayList arrAlbums;

    public MediaAlbumAdapter(Context context, ArrayList arrAlbums) {
        this.context = context;
        this.arrAlbums = arrAlbums;
    }

    /**
     * Empties the held list and copies every item of the given list into it. All rows are then
     * redrawn, since no finer change notice is sent.
     */
    public void setData(ArrayList list) {
        arrAlbums.clear();
        arrAlbums.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_photo, parent, false);
        return new AlbumHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AlbumHolder holder, final int position) {
        holder.tv_name.setText(((AlbumMedia) arrAlbums.get(position)).getName());
        // The handler reads the item at the position bound here. onItemClick is called without a
        // null check, so setItemClick must be called before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position, (AlbumMedia) arrAlbums.get(position));
            }
        });
        // The first photo's path serves as the album cover, so each album needs at least one
        // photo. The next line shows the album's photo total as text.
        Glide.with(context).load(((AlbumMedia) arrAlbums.get(position)).getAlbumPhotos().get(0).getMediaPath()).into(holder.imageView);
        holder.tv_size.setText(String.valueOf(((AlbumMedia) arrAlbums.get(position)).getAlbumPhotos().size()));
    }

    @Override
    public int getItemCount() {
        return arrAlbums.size();
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final ImageView imageView;
        public final TextView tv_size;

        public AlbumHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvVideoDragItemName);
            tv_size = itemView.findViewById(R.id.tv_size);
            imageView = itemView.findViewById(R.id.imv_photo);
        }
    }
}
