/*
 * Feeds a RecyclerView from a list of AppDto entries. When isShowAds() is TRUE an entry becomes a
 * type-1 item_ads row, and otherwise it becomes a type-0 item_channel_fire_tv row whose image is
 * loaded from the app's small icon art URI. No item is highlighted. A tap reports the AppDto at
 * the row's current position through IItemClick.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.utils.remoteutils.firetv.AppDto;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;

import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import java.util.List;

public class ChannelFireTVAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    /**
     * setData refills this list in place. Every entry must be an AppDto, because binding and type
     * lookup both cast to it.
     */
    public final List mChannels;
    public final IItemClick mOnClickItemRecycleview;
    public final Activity activity;

    public interface IItemClick {
        void clickItem(AppDto app);
    }

    public ChannelFireTVAdapter(Activity activity ,Context mContext, List mChannels, IItemClick mOnClickItemRecycleview) {
        this.activity = activity;
        this.mContext = mContext;
        this.mChannels = mChannels;
        this.mOnClickItemRecycleview = mOnClickItemRecycleview;
    }

    /**
     * Drops the old entries, copies in the new ones and rebinds every row.
     */
    public void setData(List channels) {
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
                View view = inflater.inflate(R.layout.item_channel_fire_tv, parent, false);
                return new ChannelFireTVAdapter.ChannelHolder(view);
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
                ChannelFireTVAdapter.ChannelHolder storeHolder = (ChannelFireTVAdapter.ChannelHolder) holder;
                // The view type computed here picks the holder cast, and it matches the holder
                // that onCreateViewHolder built for the same type.
                storeHolder.binData(((AppDto) mChannels.get(position)));

                break;
            case 1:
                ChannelFireTVAdapter.AdsViewHolder nativeExpressHolder = (ChannelFireTVAdapter.AdsViewHolder) holder;
                nativeExpressHolder.binData();
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null isShowAds() counts as false, so that entry is shown as an app row.
        if (Boolean.TRUE.equals(((AppDto) mChannels.get(position)).isShowAds())) {
            return 1;
        } else {
            return 0;
        }
    }



    public class ChannelHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public ChannelHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.icon_layout);
        }

        public void binData(AppDto appDto) {
            // Glide shows the amazon_silk drawable until the icon at the small art URI has loaded.
            Glide.with(mContext)
                    .load(appDto.getApp().getIconArtSmallUri())
                    .placeholder(R.drawable.amazon_silk)
                    .into(mImageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition() is read at tap time, so the AppDto reported is whatever
                    // mChannels holds at the row's current position, not an object captured at
                    // bind time. Each bind replaces the previous listener.
                    mOnClickItemRecycleview.clickItem(((AppDto) mChannels.get(getLayoutPosition())));
                }
            });

        }

    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Height taken from the inflated item_ads params, kept so that a row collapsed by
         * onAdShowFail can be restored when the holder is reused.
         */
        private final int originalHeight;

        public AdsViewHolder(View itemView) {
            super(itemView);
            originalHeight = itemView.getLayoutParams().height;
        }

        public void binData() {
            ViewGroup.LayoutParams restoreParams = itemView.getLayoutParams();
            // A recycled holder may still have height 0 from an earlier failed ad, so the height
            // is reset before a new attempt.
            if (restoreParams.height != originalHeight) {
                restoreParams.height = originalHeight;
                itemView.setLayoutParams(restoreParams);
            }
            // The ad call runs on the binding thread's looper 1000 ms after binding. The item view
            // itself is cast to IkmWidgetAdView, so the root of item_ads must be that widget.
            new Handler().postDelayed(() -> {
                UtilApp.INSTANCE.handleNativeAds((IkmWidgetAdView) itemView, IKNativeTemplate.NORMAL_LAYOUT,
                        activity, "item_channel", new IKShowWidgetAdListener() {
                            @Override
                            public void onAdShowed() {

                            }

                            @Override
                            public void onAdShowFail(@NonNull IKAdError ikAdError) {
                                // A failed ad collapses the row to zero height until the holder is
                                // bound again.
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
