/*
 * Feeds a RecyclerView from a list of ChannelDto entries in which each entry is either a channel
 * or an ad slot. getItemViewType returns 1 (an item_ads row) when isAds() is TRUE and 0 (an
 * item_chanel icon) otherwise, and both onCreateViewHolder and onBindViewHolder branch on that
 * number. setData replaces the entries and the id to highlight, then rebinds every row. Icon taps
 * go to the IItemClick given at construction.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.data.model.ChannelDto;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;
import com.jaku.model.Channel;

import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.connectsdk.util.CommandHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    /**
     * setData refills this list in place, so it stays the object the caller passed in. Every entry
     * must be a ChannelDto, because binding and type lookup both cast to it.
     */
    public final List mChannels;
    public final IItemClick mOnClickItemRecycleview;

    public final Activity activity;

    public interface IItemClick {
        void clickItem(Channel channel);
    }

    /**
     * Id of the channel to outline. Null or empty means no icon gets the border colour.
     */
    public String idPos = "";

    public ChannelAdapter(Activity activity ,Context mContext, List mChannels, IItemClick mOnClickItemRecycleview) {
        this.activity = activity;
        this.mContext = mContext;
        this.mChannels = mChannels;
        this.mOnClickItemRecycleview = mOnClickItemRecycleview;
    }

    /**
     * The id is stored before notifyDataSetChanged so that the full rebind draws every border
     * against the new id.
     */
    public void setData(List channels, String idPosition) {
        idPos = idPosition;
        mChannels.clear();
        mChannels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mChannels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_chanel, parent, false);
                return new ChannelHolder(view);
            case 1:
                view = inflater.inflate(R.layout.item_ads, parent, false);
                return new AdsViewHolder(view);
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ChannelHolder storeHolder = (ChannelHolder) holder;
                storeHolder.binData(((ChannelDto) mChannels.get(position)), position);

                break;
            case 1:
                AdsViewHolder nativeExpressHolder = (AdsViewHolder) holder;
                nativeExpressHolder.binData();
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Boolean.TRUE.equals treats a null isAds() as false, so an entry without the flag becomes
        // a channel row.
        if (Boolean.TRUE.equals(((ChannelDto) mChannels.get(position)).isAds())) {
            return 1;
        } else {
            return 0;
        }
    }



    public class ChannelHolder extends RecyclerView.ViewHolder {

        public ShapeableImageView mImageView;

        public ChannelHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.icon_layout);
        }

        public void binData(ChannelDto httpResponseChannel, int position) {
            try {
                // The icon URL comes from CommandHelper.getIconURL and the channel id. It reads
                // the same entry that onBindViewHolder passed in.
                Glide.with(mContext).load(CommandHelper.getIconURL(mContext,((ChannelDto) mChannels.get(position)).getChannel().getId())).into(mImageView);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageView.setClipToOutline(true);
                // Example: with idPos "12", the channel with id "12" gets the color_border_channel
                // stroke and every other icon gets a transparent one. The else branch is needed
                // because recycled holders would otherwise keep a stale border.
                if (idPos != null && !idPos.isEmpty() && idPos.equals(httpResponseChannel.getChannel().getId())) {
                    mImageView.setStrokeColorResource(R.color.color_border_channel);
                } else {
                    mImageView.setStrokeColorResource(R.color.transparent);
                }
                // The listener captures this binding's ChannelDto, so a tap reports the Channel
                // that was bound to the row.
                mImageView.setOnClickListener(v -> mOnClickItemRecycleview.clickItem(httpResponseChannel.getChannel()));
            } catch (Exception e) {
               e.printStackTrace();
            }

        }

    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {

        public IkmWidgetAdView adsView;

        /**
         * Height taken from the inflated item_ads params, kept so that a row collapsed to zero can
         * be restored when the holder is reused.
         */
        private final int originalHeight;

        public AdsViewHolder(View itemView) {
            super(itemView);
            adsView = itemView.findViewById(R.id.adsView);
            originalHeight = itemView.getLayoutParams().height;
        }


        public void binData() {
            ViewGroup.LayoutParams restoreParams = itemView.getLayoutParams();
            // A recycled holder may still carry the zero height that onAdShowFail set for an
            // earlier ad. Restoring the height first lets a new ad show.
            if (restoreParams.height != originalHeight) {
                restoreParams.height = originalHeight;
                itemView.setLayoutParams(restoreParams);
            }
            // The Handler is bound to the binding thread's looper, so the ad call runs there 1000
            // ms after binding. The whole item view is cast to IkmWidgetAdView, so the root of
            // item_ads must be that widget.
            new Handler().postDelayed(() -> {
                UtilApp.INSTANCE.handleNativeAds((IkmWidgetAdView) itemView, IKNativeTemplate.NORMAL_LAYOUT,
                        activity, "item_channel", new IKShowWidgetAdListener() {
                            @Override
                            public void onAdShowed() {

                            }

                            @Override
                            public void onAdShowFail(@NonNull IKAdError ikAdError) {
                                // On failure the row collapses to height 0 and takes no space
                                // until the next binData restores it.
                                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                                params.height = 0;
                                itemView.setLayoutParams(params);
                            }

                            @Override
                            public void onAdClick() {

                            }
                        });
            }, 1000);

        }

    }
}
