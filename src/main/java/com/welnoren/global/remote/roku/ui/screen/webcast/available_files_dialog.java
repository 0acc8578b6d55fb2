/*
 * Shows a full-screen dialog listing the resources of one file_type from static_variables, and
 * turns a tap on an entry into a cast, a premium sale screen or the connect screen. The tap
 * handler checks the TV connection first, then payment status and a stored tier flag. Only when
 * casting is allowed does startCast write title, URL and cast type into the shared ManagerDataPlay
 * singleton, and it does so before starting CastMediaActivity. The no-file image is shown or
 * hidden from the flag given at construction.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.CastMediaActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumSaleActivity;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

public class available_files_dialog extends BaseDialog {


    public ImageView imvNoFile;
    public ImageButton imvClose;
    public final Activity activity;
    public final file_type _type;
    public RecyclerView result_recycler_view;
    /**
     * Controls only whether imvNoFile is visible; it is not derived from whether the list is
     * empty.
     */
    public boolean isShowError = false;


    public available_files_dialog(final Activity activity, final file_type _type, boolean isShowError) {
        super(activity);

        this.activity = activity;
        this._type = _type;
        this.isShowError = isShowError;

    }

    @Override
    public int getLayoutId() {
        return R.layout.available_files_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stretches the dialog window to fill the screen, then writes back a copy of the window's
        // own attributes.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.copyFrom(getWindow().getAttributes());
        getWindow().setAttributes(windowParams);

    }

    @Override
    public void initView() {
        imvNoFile = findViewById(R.id.imvNoFile);
        imvClose = findViewById(R.id.imvClose);
        result_recycler_view = findViewById(R.id.result_recycler_view);


        ArrayList<downloadable_resource_model> items = static_variables.get_downloadable_resource_model_By_Type(_type);
        // The adapter starts empty, and the items are handed over only after the listener and
        // layout manager are set.
        final ResultHolderAdapter mAdapter = new ResultHolderAdapter(activity, _type, activity, new ArrayList<>());
        mAdapter.setListener((data, position) -> {
            // Not connected: logs the source and opens ConnectActivity. Connected: paid users and
            // users with the tier-3 flag cast; everyone else increments the tier-1 counter and
            // goes to the sale screen tagged "cast_web".
            if (TVConnectController.getInstance().isConnected()) {
                if (IapUtils.isPayment()) {
                    startCast(data, position);
                } else {
                    if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                        startCast(data, position);
                    }else {
                        TVConnectController.getInstance().numberPremiumSaleStartCastTier1++;
                        gotoSalePremium("cast_web");
                    }
                }
            }else {
                FirebaseTracking.connectFrom("screen_web_browser_click_item_");
                activity.startActivity(new Intent(activity, ConnectActivity.class));
            }
        });
        result_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        result_recycler_view.setAdapter(mAdapter);


        // A null or empty result leaves the adapter with its initial empty list instead of passing
        // null to setData.
        if (items != null && !items.isEmpty()) {
            mAdapter.setData(items);
        }

        if (isShowError) {
            imvNoFile.setVisibility(View.VISIBLE);
        } else {
            imvNoFile.setVisibility(View.GONE);
        }

        imvClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Video always starts at position 0. Image keeps the tapped position and clears the online
     * photo list. Audio sets play type 10. A DOCUMENT item sets no type, so typeCast keeps its
     * earlier value. The URL serves as both path and thumbnail, and duration is reset to 0.
     */
    public final void startCast(downloadable_resource_model item, int position) {
        Intent intent = new Intent(activity, CastMediaActivity.class);
        if (item.getFile_type() == file_type.VIDEO) {
            ManagerDataPlay.getInstance().setPosSelected(0);
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_WEB;
        } else if (item.getFile_type() == file_type.IMAGE) {
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.PHOTO_WEB;
            ManagerDataPlay.getInstance().setPosSelected(position);
            ManagerDataPlay.getInstance().setListPhotoOnl(new ArrayList<>());
        } else if (item.getFile_type() == file_type.AUDIO) {
            ManagerDataPlay.getInstance().setTypePlay(10);
            ManagerDataPlay.getInstance().typeCast = CastMediaActivity.AUDIO_WEB;
        }
        ManagerDataPlay.getInstance().titleCast = item.getTitle();
        ManagerDataPlay.getInstance().pathCast = item.getURL();
        ManagerDataPlay.getInstance().thumbCast = item.getURL();
        ManagerDataPlay.getInstance().duration = 0L;
        activity.startActivity(intent);
    }


    /**
     * Logs the purchase source and passes it to PremiumSaleActivity under "KEY_TO_IAP". It then
     * plays a right-to-left slide, and does nothing if activity is null.
     */
    public void gotoSalePremium(String nFrom) {
        if (activity != null) {
            Intent intent = new Intent(activity, PremiumSaleActivity.class);
            FirebaseTracking.trackPurchaseFrom(nFrom, "premium_sale");
            intent.putExtra("KEY_TO_IAP", nFrom);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
