/*
 * Shows shared media items in a three-column grid and starts casting the one the user taps. The
 * list comes from the ManagerDataPlay singleton and is copied into the adapter 500 ms after the
 * views are bound, while a progress bar shows. A tap while a TV is connected writes the item's
 * name, path, type and index into that same singleton and opens CastMediaActivity; without a
 * connection it opens ConnectActivity. Ads load only for users who have not paid, and the ad
 * container is hidden again on resume and on a "payment" event.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.ListPhotoAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.OnItemClickListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailPhotoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imvBack;
    private RecyclerView rvDetailPhotoAct;
    private ProgressBar pg_loading;
    private ViewGroup main_ads_native;

    @Override
    public int getIdLayout() {
        return R.layout.activity_detail_photo;
    }

    /**
     * Fills main_ads_native with a banner placement, passing two callbacks that do nothing, then
     * preloads a full-screen ad. bindView calls this only when IapUtils.isPayment() is false.
     */
    private void setUpAds() {
        TrackingUtils.logEvent(this, "screen_photo_onl_load_ads");
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(
                DetailPhotoActivity.this,
                main_ads_native,
                "home3",
                "home3",
                AdsLayoutType.NORMAL_LAYOUT,
                this::callbackFail,
                this::callbackDone
        );
        ConfigAds.Companion.getInstance().loadFullAds(this, "home",
                ScreenAds.IN_APP, "home", true);
    }

    /**
     * The ads API takes Kotlin function callbacks, so these return Unit.INSTANCE and have no other
     * effect.
     */
    private Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private Unit callbackDone() {
        return Unit.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Payment is checked again on every resume, so a purchase made while this screen was in
        // the background hides the ads when the user comes back.
        if (IapUtils.isPayment() && main_ads_native != null) {
            main_ads_native.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {
        TrackingUtils.logEvent(this, "activity_cast_album_photo");
        imvBack = findViewById(R.id.imvBack);
        rvDetailPhotoAct = findViewById(R.id.rvDetailPhotoAct);
        pg_loading = findViewById(R.id.pg_loading);
        main_ads_native = findViewById(R.id.main_ads_native);

        imvBack.setOnClickListener(this);

        // The spinner stays visible until the delayed task below hides it.
        pg_loading.setVisibility(View.VISIBLE);
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        } else {
            setUpAds();
        }
        // The adapter starts with an empty list. The position it reports is used by clickPhotoOff
        // as an index into getListMedia(), so the adapter's order must match that list.
        final ListPhotoAdapter listPhotoAdapter = new ListPhotoAdapter(getBaseContext(), new ArrayList<MediaObject>(), new OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                clickPhotoOff(positon);
            }
        });

        rvDetailPhotoAct.setAdapter(listPhotoAdapter);
        rvDetailPhotoAct.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        // The Handler is tied to the looper of the thread running bindView. After 500 ms it always
        // hides the spinner, but it fills the adapter only when the shared list is non-empty, so
        // an empty list leaves the grid blank.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pg_loading.setVisibility(View.GONE);
                if (ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                    listPhotoAdapter.setData(ManagerDataPlay.getInstance().getListMedia());
                }
            }
        }, 500);
    }


    @Override
    public void onClick(View view) {
        // Connected: shows the disconnect dialog with the current device name. Not connected:
        // opens the connect screen.
        int id = view.getId();
        if (id == R.id.imvBack) {
            onBackPressed();
        } else if (id == R.id.imvConnect) {
            if (TVConnectController.getInstance().isConnected()) {
                DisconnectDialog disconnectDialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                if (!disconnectDialog.isShowing()) {
                    disconnectDialog.show();
                }
            } else {
                gotoActivity(ConnectActivity.class);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and imvBack go through onFinish instead of the default back handling.
        onFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getMessage() != null && (event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) {

        } else if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
            // ThreadMode.MAIN delivers the event on the main thread, so the view can be changed
            // directly. The ads are hidden only if isPayment() now returns true.
            if (IapUtils.isPayment()) {
                main_ads_native.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills the singleton with the item at pos before startActivity, so those fields hold this
     * item when the cast screen starts. thumbCast reuses the media path. Any exception, such as
     * pos out of range, is caught and printed; fields already set stay set, and the cast screen
     * does not open if the failure comes before startActivity.
     */
    public void clickPhotoOff(int pos) {
        if (TVConnectController.getInstance().isConnected()) {
            try {
                Intent browseIntent = new Intent(DetailPhotoActivity.this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(pos)).getMediaName();
                ManagerDataPlay.getInstance().pathCast = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(pos)).getMediaPath();
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.PHOTO_OFFLINE;
                ManagerDataPlay.getInstance().thumbCast = ((MediaObject) ManagerDataPlay.getInstance().getListMedia().get(pos)).getMediaPath();
                ManagerDataPlay.getInstance().currentPosCast = pos;
                startActivity(browseIntent);
                FileUtils.nextScreen(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gotoActivity(ConnectActivity.class);
        }
    }
}
