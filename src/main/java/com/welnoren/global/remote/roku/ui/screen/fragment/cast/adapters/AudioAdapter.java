/*
 * Shows audio entries as rows of song title and artist, and reports a tap on a row to the click
 * callback as that row's position. The adapter keeps the list it was given, not a copy, so setData
 * and the caller work on one shared list.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaAudio;

import com.welnoren.rokuremote.R;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> {
    public final Context context;

    public final ArrayList<MediaAudio> arrAudios;

    public OnClickItemRecycleview onClickItemRecycleview;

    public boolean isBottom;

    public AudioAdapter(Context context, ArrayList<MediaAudio> arrAudio,boolean isBottom,OnClickItemRecycleview onClickItemRecycleview) {
        this.context = context;
        this.arrAudios = arrAudio;
        this.onClickItemRecycleview = onClickItemRecycleview;
        this.isBottom = isBottom;
    }

    /**
     * Empties the constructor's list and refills it from data, so the caller's list changes too;
     * notifyDataSetChanged then redraws every row, because no single-item change is reported.
     */
    public void setData(ArrayList<MediaAudio> data) {
        arrAudios.clear();
        arrAudios.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AudioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new AudioHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioHolder holder, int position) {
        holder.txv_name_song.setText(arrAudios.get(position).getSongTitle());
        holder.txv_name_artist.setText(arrAudios.get(position).getSongArtist());

    }

    @Override
    public int getItemCount() {
        return arrAudios.size();
    }

    public class AudioHolder extends RecyclerView.ViewHolder {
        public final TextView txv_name_song;
        public final TextView txv_name_artist;

        public AudioHolder(View itemView) {
            super(itemView);
            txv_name_song = itemView.findViewById(R.id.txv_name_song);
            txv_name_artist = itemView.findViewById(R.id.txv_name_artist);

            // The listener is attached once per holder when it is created, not on each bind, and
            // reads getLayoutPosition only at click time, so a recycled holder reports the row it
            // shows now, e.g. a holder rebound from row 2 to row 9 reports 9.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickItemRecycleview.onItemClick(getLayoutPosition());
                }
            });


        }
    }
}
