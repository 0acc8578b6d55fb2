/*
 * The adapter shows the list given to its constructor. setData copies new entries into that same
 * list object, so the caller's list changes too, and then redraws every row. Each row uses the
 * platform's two-line layout: text1 holds the title, and text2 holds the size or, when the size is
 * unknown, the address. A tap goes to the single OnItemClick listener, if one is set.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Rows of the media found on a page (title and size); a tap hands the item and its position to
 * the listener.
 */
public class ResultHolderAdapter extends RecyclerView.Adapter<ResultHolderAdapter.Holder> {
    public final Context context;
    public final file_type type;
    public final Activity activity;
    public final ArrayList<downloadable_resource_model> items;
    /**
     * This field is public and mutable; while it is null, taps are ignored.
     */
    public OnItemClick listener;

    public ResultHolderAdapter(Context context, file_type type, Activity activity, ArrayList<downloadable_resource_model> items) {
        this.context = context;
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<downloadable_resource_model> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the constructor's context rather than the parent's, so its
        // theme comes from that context.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        downloadable_resource_model item = items.get(position);
        holder.title.setText(item.getTitle());
        // An item whose size is unknown therefore shows its address under the title.
        holder.size.setText(item.getFile_size() != null ? item.getFile_size() : item.getURL());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it matches the current list even after setData.
            // It may be RecyclerView.NO_POSITION while the row is being removed.
            if (listener != null) listener.onItemClick(item, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClick {
        void onItemClick(downloadable_resource_model data, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView size;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            size = itemView.findViewById(android.R.id.text2);
        }
    }
}
