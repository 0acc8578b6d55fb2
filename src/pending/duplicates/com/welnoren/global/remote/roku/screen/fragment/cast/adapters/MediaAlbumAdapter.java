/*
 * Shows albums as cards with a name, a cover image and a photo count, and hands the tapped
 * position and its AlbumMedia to an OnItemClick listener. The cover is the album's first photo and
 * the count is the size of its photo list, so each album must hold at least one photo. The list
 * passed to the constructor is kept, not copied, and setData refills that same list.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.fragment.cast.model.AlbumMedia;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MediaAlbumAdapter extends RecyclerView.Adapter<MediaAlbumAdapter.AlbumHolder> {
    private Context context;
    private ArrayList<AlbumMedia> arrAlbums;
    private int type;
    private OnItemClick onItemClick;

    /**
     * Must be called before the first tap, because the click handler calls the listener directly.
     */
    public void setItemClick(OnItemClick onItemClicks){
        this.onItemClick = onItemClicks;
    }

    public MediaAlbumAdapter(Context context, ArrayList<AlbumMedia> arrAlbums, int type) {
        this.context = context;
        this.arrAlbums = arrAlbums;
        this.type = type;
    }


    public void setData(ArrayList<AlbumMedia> arrAlbum) {
        arrAlbums.clear();
        arrAlbums.addAll(arrAlbum);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_photo, parent, false);
        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
        holder.tv_name.setText(arrAlbums.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onItemClick(position,arrAlbums.get(position));
            }
        });

        // For an album of 12 photos, the first photo's path loads as the cover and tv_size shows
        // 12.
        Glide.with(context).load(arrAlbums.get(position).getAlbumPhotos().get(0).getMediaPath()).into(holder.imageView);
        // The count is turned into text before setText, since setText with a bare int looks up a
        // string resource with that id.
        holder.tv_size.setText(arrAlbums.get(position).getAlbumPhotos().size() + "");

    }

    @Override
    public int getItemCount() {
        return arrAlbums.size();
    }

    protected class AlbumHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_size;
        private ImageView imageView;


        public AlbumHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvVideoDragItemName);
            tv_size = itemView.findViewById(R.id.tv_size);

            imageView = itemView.findViewById(R.id.imv_photo);

        }
    }
    /**
     * Callback for album taps; it receives both the row position and the album object, so the
     * receiver does not have to look the album up.
     */
    public interface OnItemClick {
        void onItemClick(int position, AlbumMedia albumMedia);

    }
}
