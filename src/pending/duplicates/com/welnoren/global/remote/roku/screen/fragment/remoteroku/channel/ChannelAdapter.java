/*
 * Feeds a RecyclerView with channel icons: each row loads the icon for its channel id through
 * Glide, from a URL built by the connectsdk CommandHelper, outlines the channel whose id matches
 * the selected id given to setData, and reports taps as a position to the IItemClick callback. The
 * adapter keeps and changes the list passed to its constructor rather than copying it.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.connectsdk.util.CommandHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaku.model.Channel;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {
    private final Context mContext;
    private IItemClick mOnClickItemRecycleview;
    private List<Channel> mChannels;
    /**
     * Null or empty means that no channel is outlined.
     */
    private String idPos = "";

    public ChannelAdapter(Context context, List<Channel> channelList, IItemClick onClickItemRecycleview) {
        this.mContext = context;
        this.mChannels = channelList;
        this.mOnClickItemRecycleview = onClickItemRecycleview;

    }
    /**
     * Replaces the contents in place, so the constructor's list is cleared and refilled; passing
     * that same list as channels would clear it before addAll copies, leaving it empty.
     * notifyDataSetChanged then rebinds every row so the outline follows the new id.
     */
    public void setData(List<Channel> channels,String id) {
        this.idPos=id;
        this.mChannels.clear();
        this.mChannels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mChannels.size();
    }

    @Override
    public ChannelAdapter.ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_chanel,
                parent, false);
        return new ChannelAdapter.ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelAdapter.ChannelHolder holder, final int position) {
        holder.binData(mChannels.get(position), position);
    }

    protected class ChannelHolder extends RecyclerView.ViewHolder {
        ShapeableImageView mImageView;

        public ChannelHolder(View v) {
            super(v);
            mImageView = v.findViewById(R.id.icon_layout);
        }

        public void binData(Channel channel, int position) {
            try {
                // Reads the id from mChannels by position rather than from the channel argument;
                // both name the same item because onBindViewHolder passes mChannels.get(position).
                Glide.with(mContext)
                        .load(CommandHelper.getIconURL(mContext, mChannels.get(position).getId()))
                        .into(mImageView);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageView.setClipToOutline(true);
                // Example: with idPos "12", only the row whose channel id is "12" gets the border
                // color; every other row is set to transparent explicitly, since a recycled holder
                // would otherwise keep an earlier outline.
                if (idPos != null &&
                        !idPos.isEmpty()
                        && idPos.equals(channel.getId())) {
                    mImageView.setStrokeColorResource(R.color.color_border_channel);
                } else {
                    mImageView.setStrokeColorResource(R.color.transparent);
                }
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is reported, so a row bound before
                        // the list changed reports its old position until it is rebound.
                        mOnClickItemRecycleview.clickItem(position);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public interface IItemClick {
        void clickItem(int position);
    }
}
