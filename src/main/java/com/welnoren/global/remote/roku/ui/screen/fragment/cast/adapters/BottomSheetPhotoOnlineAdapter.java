/*
 * Shows online images as thumbnails that Glide loads from each model's image URL, inside a
 * DragAdapter-based list, and passes the tapped model and its position to the listener given
 * through setListener. The constructor's list goes both to DragAdapter and into arrVideo, so both
 * refer to the same list object.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import com.welnoren.global.remote.roku.data.model.ImageOnlineModel;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPhotoOnlineAdapter extends DragAdapter {
    public final Context mContext;
    /**
     * Raw list: onBindViewHolder casts each element to ImageOnlineModel, so the list must hold
     * only that type.
     */
    public List arrVideo = new ArrayList<>();
    public IClickItem mListener;
    public String titleSelected; // save title selected

    public BottomSheetPhotoOnlineAdapter(Context context, List<ImageOnlineModel> item, String titleSelected) {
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
        ImageOnlineModel item = (ImageOnlineModel) arrVideo.get(position);
        ((Holder) holder).binData(item, position);
    }


    public interface IClickItem {
        void onClickItem(ImageOnlineModel item, int position);
    }

    public final class Holder extends DragHolder {
        public ImageView imv_photo;
        public Holder(View itemView, int viewType) {
            super(itemView);
            imv_photo =  itemView.findViewById(R.id.imv_photo);

        }

        /**
         * Called on every bind, so the click listener is replaced each time and captures this
         * row's model and its position as of this bind. setListener must have been called before
         * any thumbnail is tapped, because the listener is invoked without a check.
         */
        public void binData(ImageOnlineModel mediaObject, int position) {
            Glide.with(mContext).load(mediaObject.getImageURL()).into(imv_photo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickItem(mediaObject, position);
                }
            });
        }
    }
}
