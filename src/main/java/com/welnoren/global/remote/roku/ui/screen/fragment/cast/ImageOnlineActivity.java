/*
 * Searches for images online by keyword, shows the results in a three-column grid and casts a
 * tapped image to a connected TV. A keyboard search sends an HTTP request, and its JSON results
 * replace arrayList on the main thread before the grid adapter is rebuilt. Tapping an image stores
 * its index in pos. Depending on connection, payment, tier and a shared counter, the tap then
 * casts at once, casts after an interstitial or reward ad, or opens the connect or premium screen.
 * Casting passes the list and the selection to CastMediaActivity through the ManagerDataPlay
 * singleton. Connection changes arrive as EventBus MessageEvents that swap the connect icon; the
 * activity registers in bindView and unregisters in onDestroy.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseActivity;
import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;
import com.welnoren.global.remote.roku.data.model.MessageEvent;
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogExitActivity;
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.PhotoAPIAdapter;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.listener.RewardListener;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;

import com.welnoren.global.remote.roku.data.model.ImageOnlineModel;
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageOnlineActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout rll_loading;
    public View viewHide;
    public EditText edtImageOnlineActSearch;
    public RecyclerView rvImageOnlineAct;
    public ImageView imvBack;
    /**
     * Holds the current search results. It is shared with the adapter and with ManagerDataPlay,
     * and searches clear and refill it in place, so every holder keeps the same reference.
     */
    public final ArrayList<ImageOnlineModel> arrayList = new ArrayList<>();
    public PhotoAPIAdapter mPhotoAPIAdapter;
    public final String TAG = "OnlineImageActivity-Class";
    public ImageView imgConnect;
    /**
     * Counts calls to playPhotoOnline in this activity instance. The tier-one tap path uses it to
     * decide when to offer a reward ad.
     */
    public int numCastImage = 0;
    /**
     * Index of the last tapped grid item. It is kept in a field because playPhotoOnline often runs
     * later, from an ad callback, rather than inside the tap handler.
     */
    public int pos = 0;

    @Override
    public int getIdLayout() {
        return R.layout.activity_image_online;
    }

    @Override
    public void initData() {
        // Sets the isCast flag on the shared controller singleton when the screen's data is
        // initialised.
        TVConnectController.getInstance().isCast = true;

        // Returning false for the search action leaves the event unconsumed. Returning true for
        // any other editor action consumes it, so those actions do nothing here.
        edtImageOnlineActSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchImage(v.getText().toString());
                hideKeyboard(this);
                return false;
            }
            return true;
        });

        imvBack.setOnClickListener(v -> onBackPressed());

        // When a TV is connected, this opens a DisconnectDialog whose disconnect callback shows a
        // "screen_main" interstitial with empty callbacks. When no TV is connected, it opens the
        // connect screen directly, without the tracking call in gotoConnect.
        imgConnect.setOnClickListener(view -> {
            if (TVConnectController.getInstance().isConnected()) {
                DisconnectDialog disconnectDialog = new DisconnectDialog(ImageOnlineActivity.this, TVConnectController.getInstance().getDeviveName());
                disconnectDialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
                    @Override
                    public void disconnect() {
                        showInterAd("screen_main", new IKShowAdListener() {
                            @Override
                            public void onAdsShowFail(IKAdError i) {

                            }

                            @Override
                            public void onAdsShowed() {

                            }

                            @Override
                            public void onAdsDismiss() {

                            }

                            @Override
                            public void onAdsShowTimeout() {

                            }
                        });
                    }
                });
                // Guards against calling show on a dialog that is already visible.
                if (!disconnectDialog.isShowing()) {
                    disconnectDialog.show();
                }
            } else {
                gotoActivity(ConnectActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted. The activity finishes only through this dialog's submit choice, and
        // the exit-app choice does nothing.
        DialogExitActivity dialog = new DialogExitActivity(this);
        dialog.setListener(new DialogExitActivity.IIExitMoreApp() {
            @Override
            public void clickSubmit() {
                // With ads enabled, the screen finishes once the interstitial is dismissed or
                // fails to show. A timeout calls no finish, so the screen stays open in that case.
                if (TVConnectController.getInstance().isShowAds) {
                    showInterAd("back_detail_image_on", new IKShowAdListener() {
                        @Override
                        public void onAdsShowFail(IKAdError i) {
                            onFinish();
                        }

                        @Override
                        public void onAdsShowed() {

                        }

                        @Override
                        public void onAdsDismiss() {
                            onFinish();
                        }

                        @Override
                        public void onAdsShowTimeout() {

                        }
                    });
                } else {
                    onFinish();
                }
                // The flag is set to true after every submit, so a false value set elsewhere skips
                // the ad for only one back press.
                TVConnectController.getInstance().isShowAds = true;
            }

            @Override
            public void clickExitApp() {

            }
        });
        dialog.show();
    }

    /**
     * Casts only after the "start_cast" interstitial is dismissed or fails. The showed and timeout
     * callbacks are empty, so a timeout starts no cast.
     */
    public final void showAdsFull() {
        showInterAd("start_cast", new IKShowAdListener() {
            @Override
            public void onAdsShowFail(IKAdError i) {
                playPhotoOnline();
            }

            @Override
            public void onAdsShowed() {

            }

            @Override
            public void onAdsDismiss() {
                playPhotoOnline();
            }

            @Override
            public void onAdsShowTimeout() {

            }
        });
    }

    /**
     * Runs on the main thread for any MessageEvent, whatever it carries, and re-reads the live
     * connection state to pick the icon. Exceptions are printed so a late event cannot crash the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            if (TVConnectController.getInstance().isConnected()) {
                imgConnect.setImageResource(R.drawable.ic_connect_on);
            } else {
                imgConnect.setImageResource(R.drawable.ic_connect_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindView, so the destroyed activity no longer receives
        // icon updates.
        EventBus.getDefault().unregister(this);
    }


    /**
     * viewHide and rll_loading always change together: both are visible while a search runs and
     * both are gone otherwise.
     */
    public final void showLoading(boolean isShow) {
        if (isShow) {
            viewHide.setVisibility(View.VISIBLE);
            rll_loading.setVisibility(View.VISIBLE);
        } else {
            viewHide.setVisibility(View.GONE);
            rll_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView() {
        // initData and onMessageEvent dereference the views found below. They are null until this
        // method has run.
        EventBus.getDefault().register(this);
        rll_loading = findViewById(R.id.rll_loading);
        viewHide = findViewById(R.id.viewHide);
        edtImageOnlineActSearch = findViewById(R.id.edtImageOnlineActSearch);
        imvBack = findViewById(R.id.imvBack);
        rvImageOnlineAct = findViewById(R.id.rvImageOnlineAct);
        imgConnect = findViewById(R.id.imvConnect);
        if (TVConnectController.getInstance().isConnected()) {
            imgConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imgConnect.setImageResource(R.drawable.ic_connect_off);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate("screen_photo_online");
    }

    /**
     * Shows the loading overlay and queries the image search (Const.URL_SEARCH_IMAGE) for up to 50 results. The
     * overlay is hidden by updateRecycleView, or when the search fails.
     */
    public void searchImage(String search) {
        this.showLoading(true);
        // Each search builds a new client and enqueues the call, so the request runs off the main
        // thread.
        OkHttpClient client = new OkHttpClient();
        // the search text is encoded as a query parameter so it cannot alter the request
        HttpUrl url = HttpUrl.parse(Const.URL_SEARCH_IMAGE).newBuilder()
                .addQueryParameter("q", search)
                .addQueryParameter("count", "50")
                .build();
        // The key from Const.KEY_SEARCH is sent as the subscription header on every search
        // request.
        Request request = new Request.Builder()
                .addHeader("Ocp-Apim-Subscription-Key", Const.KEY_SEARCH)
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures show no message. They only hide the overlay, and the UI change
                // is posted to the main thread because OkHttp calls back on a worker thread.
                e.printStackTrace();
                runOnUiThread(() -> showLoading(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The string call below reads the whole body. If any item lacks name, contentUrl
                // or thumbnailUrl, getString throws and the entire batch is dropped.
                final ResponseBody data = response.body();
                if (response.isSuccessful()) {
                    try {
                        // Each successful response replaces the previous results on the main
                        // thread. If a JSON error happens partway, the previous results stay and
                        // the grid is not rebuilt.
                        final ArrayList<ImageOnlineModel> results = new ArrayList<>();
                        JSONObject json = new JSONObject(data.string());
                        JSONArray array = json.getJSONArray("value");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonImage = array.getJSONObject(i);
                            ImageOnlineModel image = new ImageOnlineModel();
                            image.setImageName(jsonImage.getString("name"));
                            image.setImageURL(jsonImage.getString("contentUrl"));
                            image.setThumbURL(jsonImage.getString("thumbnailUrl"));
                            results.add(image);
                        }
                        // The list is swapped on the main thread because the adapter reads
                        // arrayList there. updateRecycleView then hides the overlay.
                        runOnUiThread(() -> {
                            arrayList.clear();
                            arrayList.addAll(results);
                            updateRecycleView();
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> showLoading(false));
                    }
                } else {
                    // Non-success responses are closed here because their body is never read.
                    response.close();
                    runOnUiThread(() -> showLoading(false));
                }

            }
        });
    }

    /**
     * Builds a new adapter and a three-column GridLayoutManager over arrayList on every successful
     * search, instead of notifying an existing adapter. The loading overlay is hidden last.
     */
    public final void updateRecycleView() {
        runOnUiThread(new Runnable() {
            public void run() {
                mPhotoAPIAdapter = new PhotoAPIAdapter(ImageOnlineActivity.this, arrayList, new OnClickItemRecycleview() {
                    @Override
                    public void onItemClick(int pos) {
                        try {
                            // The checks run in this order. With no TV connected, the tap opens
                            // the connect screen. A paid user casts at once, and a tier-three user
                            // casts after an interstitial. Everyone else follows the counter logic
                            // below. Any exception in the handler is printed and the tap is
                            // ignored.
                            if (TVConnectController.getInstance().isConnected()) {
                                ImageOnlineActivity.this.pos = pos;
                                if (IapUtils.isPayment()) {
                                    playPhotoOnline();
                                    return;
                                }

                                if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                                    showAdsFull();
                                } else {
                                    // The shared tier-one counter rises once per tap until it
                                    // reaches the stored threshold, and from then on every tap
                                    // offers the reward ad. With a threshold of 2, the counter
                                    // goes 0 to 1, then 1 to 2, and the third tap sees 2 >= 2 and
                                    // shows the reward ad.
                                    if (TVConnectController.getInstance().numberPremiumSaleStartCastTier1 >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
                                        //show reward ads
                                        showRewardFailAd("reward_image_online", new RewardListener() {
                                            @Override
                                            public void onAdsRewarded() {

                                            }

                                            @Override
                                            public void actionPremium() {
                                                // The premium action from the reward flow opens the
                                                // sale screen with the "cast_web" source, and only
                                                // actionAdsDone leads to a cast.
                                                gotoSalePremium("cast_web");
                                            }

                                            @Override
                                            public void actionAdsFail() {

                                            }

                                            @Override
                                            public void actionAdsDone() {
                                                playPhotoOnline();
                                            }
                                        });
                                    } else {
                                        TVConnectController.getInstance().numberPremiumSaleStartCastTier1 += 1;

                                        // every third cast offers a reward ad
                                        if (numCastImage % 3 == 0 && numCastImage > 0) {
                                            showRewardFailAd("reward_image_online", new RewardListener() {
                                                @Override
                                                public void onAdsRewarded() {

                                                }

                                                @Override
                                                public void actionPremium() {
                                                    gotoSalePremium("cast_web");
                                                }

                                                @Override
                                                public void actionAdsFail() {

                                                }

                                                @Override
                                                public void actionAdsDone() {
                                                    playPhotoOnline();
                                                }
                                            });
                                        } else {
                                            gotoSalePremium("cast_web");
                                        }
                                    }
                                }
                            } else {
                                gotoConnect();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Three columns are fixed here, and the layout manager is replaced together with
                // the adapter on each search.
                rvImageOnlineAct.setLayoutManager(new GridLayoutManager(ImageOnlineActivity.this, 3));
                rvImageOnlineAct.setAdapter(mPhotoAPIAdapter);
                showLoading(false);
            }
        });
    }

    public final void playPhotoOnline() {
        try {
            // The counter rises before the list check, so a call that casts nothing is still
            // counted toward the every-third-cast rule.
            numCastImage++;
            if (arrayList != null && arrayList.size() >= pos) {
                // The intent carries no extras. Title, URL, type, position and the whole result
                // list are written into the ManagerDataPlay singleton before CastMediaActivity
                // starts.
                Intent intent = new Intent(this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = arrayList.get(pos).getImageName();
                ManagerDataPlay.getInstance().pathCast = arrayList.get(pos).getImageURL();
                // PHOTO_ONLINE marks the cast as an online photo, as opposed to other media types
                // that CastMediaActivity defines.
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.PHOTO_ONLINE;
                ManagerDataPlay.getInstance().currentPosCast = pos;
                ManagerDataPlay.getInstance().setListPhotoOnl(arrayList);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the given activity and does nothing when it is null.
     */
    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // When nothing has focus, a new View stands in so that a window token can still be
            // read for the hide call.
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles only the connect icon id. Unlike the lambda in initData, its disconnect callback
        // is empty and no ad is shown.
        switch (view.getId()) {
            case R.id.imvConnect:
                if (TVConnectController.getInstance().isConnected()) {
                    final DisconnectDialog disconnectDialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    disconnectDialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
                        @Override
                        public void disconnect() {

                        }
                    });
                    disconnectDialog.show();
                } else {
                    gotoConnect();
                }
                break;
        }
    }

    /**
     * Logs "screen_photo_online" as the connection source before opening the connect screen, so
     * every call through this method is tracked.
     */
    public final void gotoConnect() {
        FirebaseTracking.connectFrom("screen_photo_online");
        gotoActivity(ConnectActivity.class);
    }
}
