/*
 * Binds offline audio items to rows that show title and artist, and reports the position of a
 * tapped row to the callback given at construction. setData replaces the contents and redraws
 * every row.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaAudio;
import com.welnoren.rokuremote.R;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> {

    private Context context;
    private ArrayList<MediaAudio> arrAudios;
    private boolean isBottom = false;

    OnClickItemRecycleview onClickItemRecycleview;


    public AudioAdapter(Context context, ArrayList<MediaAudio> arrAudios, boolean isBottom, OnClickItemRecycleview onClickItemRecycleview) {
        this.context = context;
        this.arrAudios = arrAudios;
        this.onClickItemRecycleview = onClickItemRecycleview;
        this.isBottom = isBottom;
    }

    /**
     * Clears the adapter's own list before copying, so the caller's list and the adapter's remain
     * separate objects; passing the same list that was given to the constructor would empty it
     * before the copy.
     */
    public void setData(ArrayList<MediaAudio> data) {
        this.arrAudios.clear();
        this.arrAudios.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio, viewGroup, false);
        return new AudioHolder(view);
    }


    @Override
    public void onBindViewHolder(AudioHolder holder, int position) {

        holder.txv_name_song.setText(arrAudios.get(position).getSongTitle());
        holder.txv_name_artist.setText(arrAudios.get(position).getSongArtist());

    }

    @Override
    public int getItemCount() {
        return arrAudios.size();
    }


    protected class AudioHolder extends RecyclerView.ViewHolder {
        private TextView txv_name_song;
        private TextView txv_name_artist;

        public AudioHolder(View itemView) {
            super(itemView);

            txv_name_song = itemView.findViewById(R.id.txv_name_song);
            txv_name_artist = itemView.findViewById(R.id.txv_name_artist);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the index matches the row as it is
                    // laid out now; the activity uses it to index its own list, which has the same
                    // order.
                    onClickItemRecycleview.onItemClick(getLayoutPosition());
                }
            });
        }
    }


}
