/*
 * Searches a web image API for the typed text, shows the hits in a three-column grid, and casts a
 * tapped image to the connected TV. The IME search action calls searchImage, which shows a loading
 * overlay and sends an asynchronous GET with a subscription-key header. It parses the "value"
 * array on the network thread, then replaces arrayList and rebuilds the grid on the UI thread. A
 * tap saves the index in pos and either casts at once or first shows a full-screen ad whose
 * dismiss leads to playPhotoOnline. Banner visibility follows payment status in bindView, onResume
 * and on a "payment" event.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.callbacks.OnClickItemRecycleview;
import com.welnoren.global.remote.roku.model.ImageOnlineModel;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.dialog.DisconnectDialog;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.PhotoAPIAdapter;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.connectsdk.TVConnectController;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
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

  private EditText edtImageOnlineActSearch;
  private RecyclerView rvImageOnlineAct;
  /**
   * Each successful search replaces the whole list and never edits it in place; the adapter and
   * ManagerDataPlay receive this reference.
   */
  private ArrayList<ImageOnlineModel> arrayList = new ArrayList<>();
  private String TAG = "OnlineImageActivity-Class";
  private PhotoAPIAdapter mPhotoAPIAdapter;
  private ImageView imvBack;

  /**
   * Index of the last tapped grid item. It is kept as a field because the ad-dismiss callback
   * reaches playPhotoOnline without a position argument.
   */
  private int pos = 0;

  private RelativeLayout rlBannerAds;
  private FrameLayout frl_native;

  /*Ads*/

  private ViewGroup main_ads_native;

  private RelativeLayout rll_loading;
  private View viewHide;

  @Override
  protected void initData() {
    TrackingUtils.logEvent(ImageOnlineActivity.this, "activity_cast_photo_online");

    // Returning true for every other action marks it handled, so only the search action also gets
    // the default editor handling. An empty query is sent as it is.
    edtImageOnlineActSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String edtString = v.getText().toString();
          searchImage(edtString);

          hideKeyboard(ImageOnlineActivity.this);
          return false;
        }
        return true;
      }
    });

    imvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onFinish();
      }
    });

  }

  @Override
  public void onBackPressed() {
    onFinish();
  }

  /**
   * Runs only for users who have not paid (see bindView). It fills main_ads_native with a banner
   * and preloads the full-screen ad that showAdsFull uses.
   */
  private void setUpAds() {
    TrackingUtils.logEvent(ImageOnlineActivity.this, "screen_photo_onl_load_ads");
    ConfigAds.Companion.getInstance().handleShowBannerAdsType(ImageOnlineActivity.this,
        main_ads_native,
        "home3", "home3", AdsLayoutType.NORMAL_LAYOUT
        , this::callbackFail, this::callbackDone);
    ConfigAds.Companion.getInstance().loadFullAds(ImageOnlineActivity.this,
        "home",
        ScreenAds.IN_APP, "home", true);
  }

  /**
   * No-op callbacks that only satisfy the banner call's success and failure parameters.
   */
  private Unit callbackDone() {
    return Unit.INSTANCE;
  }

  private Unit callbackFail() {
    return Unit.INSTANCE;
  }

  private Unit actionCommon() {
    playPhotoOnline();
    return Unit.INSTANCE;
  }

  /**
   * Replaces the dismiss listener, so closing this ad casts the item at the pos saved in
   * onItemClick.
   */
  private void showAdsFull() {
    ConfigAds.Companion.getInstance().showFullAds(ImageOnlineActivity.this,
        "home",
        "home", 0L);
    ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
  }

  /**
   * Delivered on the main thread. Once payment is confirmed the banner is hidden; this handler
   * never shows it again, but onResume recomputes it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    try {
      if (event != null) {
        if (event.getMessage() != null) {
          if (event.getMessage().equals("payment")) {
            if (IapUtils.isPayment()) {
              rlBannerAds.setVisibility(View.GONE);
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The dimming view and the spinner layout always change together.
   */
  private void showLoading(boolean isLoading) {
    if (isLoading) {
      viewHide.setVisibility(View.VISIBLE);
      rll_loading.setVisibility(View.VISIBLE);
    } else {
      viewHide.setVisibility(View.GONE);
      rll_loading.setVisibility(View.GONE);
    }
  }

  @Override
  public int getIdLayout() {
    return R.layout.activity_image_online;
  }

  @Override
  protected void bindView() {
    // Paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);

    rlBannerAds = findViewById(R.id.rlBannerAds);
    main_ads_native = findViewById(R.id.main_ads_native);
    rll_loading = findViewById(R.id.rll_loading);
    viewHide = findViewById(R.id.viewHide);
    frl_native = findViewById(R.id.frl_native);

    edtImageOnlineActSearch = findViewById(R.id.edtImageOnlineActSearch);
    imvBack = findViewById(R.id.imvBack);

    rvImageOnlineAct = findViewById(R.id.rvImageOnlineAct);
    // Users who have paid never trigger any ad loading on this screen.
    if (IapUtils.isPayment()) {
      rlBannerAds.setVisibility(View.GONE);
    } else {
      rlBannerAds.setVisibility(View.VISIBLE);
      setUpAds();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The null check covers onResume running while bindView has not yet assigned the banner view.
    if (rlBannerAds != null) {
      if (IapUtils.isPayment()) {
        rlBannerAds.setVisibility(View.GONE);
      } else {
        rlBannerAds.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Asks for up to 50 results. The query is URL-encoded so spaces and '&' stay inside q. The
   * loading overlay stays up until updateRecycleView hides it or the search fails.
   */
  public void searchImage(String edtString) {
    // The overlay is hidden on every exit path: network failure, a non-success status, a JSON
    // error, or updateRecycleView after a good response.
    showLoading(true);
    OkHttpClient client = new OkHttpClient();

    Request request = new Request.Builder()
        .addHeader("Ocp-Apim-Subscription-Key", Const.KEY_SEARCH)
        .url("https://api.cognitive.microsoft.com/bing/v7.0/images/search?q=" + Uri.encode(edtString)
            + "&count=50")
        .build();

    // OkHttp runs these callbacks on a background thread, so all view work is posted with
    // runOnUiThread.
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        runOnUiThread(() -> showLoading(false));
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        final ResponseBody responseBody = response.body();

        if (response.isSuccessful()) {
          try {
            // Results are collected locally and assigned to arrayList only on the UI thread, so
            // the grid and the tap handlers never see a half-filled list. Example: a "value" array
            // with 3 entries gives 3 models in the same order.
            final ArrayList<ImageOnlineModel> results = new ArrayList<>();
            // getJSONArray and getString throw when a key is missing. That skips the update, and
            // the grid keeps the previous results.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            JSONArray jsonArray = jsonObject.getJSONArray("value");

            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject jsonObjectValue = jsonArray.getJSONObject(i);

              ImageOnlineModel imageOnlineModel = new ImageOnlineModel();
              imageOnlineModel.setImageName(jsonObjectValue.getString("name"));
              imageOnlineModel.setImageURL(jsonObjectValue.getString("contentUrl"));
              imageOnlineModel.setThumbURL(jsonObjectValue.getString("thumbnailUrl"));

              results.add(imageOnlineModel);
            }

            runOnUiThread(() -> {
              arrayList = results;
              updateRecycleView();
            });
          } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(() -> showLoading(false));
          }
        } else {
          runOnUiThread(() -> showLoading(false));
        }
      }
    });
  }

  /**
   * runOnUiThread runs the block at once when called from the UI thread, which is where
   * searchImage's callback calls this from.
   */
  private void updateRecycleView() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        OnClickItemRecycleview onClickItemRecycleview = new OnClickItemRecycleview() {
          @Override
          public void onItemClick(int position) {

            try {
              // The TV connection is checked when an item is tapped, not when the search runs.
              if (TVConnectController.getInstance().isConnected()) {
                pos = position;
                if (IapUtils.isPayment()) {
                  playPhotoOnline();
                } else {
                  // showAllAds
                  if (ConfigAds.Companion.getInstance().hasExistFullAds(null, null)) {
                    showAdsFull();
                  } else {
                    playPhotoOnline();
                  }
                }
              } else {
                Intent i = new Intent(ImageOnlineActivity.this, ConnectActivity.class);
                i.putExtra(Const.KEY_MENU, false);
                startActivity(i);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        };
        // A new adapter and layout manager are built for every search instead of updating the
        // existing adapter.
        mPhotoAPIAdapter = new PhotoAPIAdapter(ImageOnlineActivity.this, arrayList,
            onClickItemRecycleview);
        rvImageOnlineAct.setLayoutManager(new GridLayoutManager(ImageOnlineActivity.this, 3));
        rvImageOnlineAct.setAdapter(mPhotoAPIAdapter);
        showLoading(false);
      }
    });
  }

  private void playPhotoOnline() {
    try {
      // The intent carries no extras; the chosen title, URL, media type, position and the whole
      // list go through the ManagerDataPlay singleton instead. Any exception here is only logged,
      // and no screen opens.
      if (arrayList != null) {
        if (arrayList.size() >= pos) {
          Intent i = new Intent(ImageOnlineActivity.this, CastMediaActivity.class);
          ManagerDataPlay.getInstance().titleCast = arrayList.get(pos).getImageName();
          ManagerDataPlay.getInstance().pathCast = arrayList.get(pos).getImageURL();
          ManagerDataPlay.getInstance().typeCast = CastMediaActivity.PHOTO_ONLINE;
          ManagerDataPlay.getInstance().currentPosCast = pos;

          ManagerDataPlay.getInstance().setListPhotoOnl(arrayList);

          startActivity(i);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideKeyboard(Activity activity) {
    if (activity != null) {
      InputMethodManager inputMethodManager =
          (InputMethodManager) activity.getSystemService(
              Activity.INPUT_METHOD_SERVICE);
      //Find the currently focused view, so we can grab the correct window token from it.
      View view = activity.getCurrentFocus();
      //If no view currently has focus, create a new one, just so we can grab a window token from it
      if (view == null) {
        view = new View(activity);
      }
      // The focused view, or a fresh one when nothing has focus, only supplies the window token;
      // flag 0 requests no special hide behaviour.
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override
  public void onClick(View v) {
    // When a TV is connected, a disconnect dialog is shown with the device name; otherwise the
    // connect screen opens.
    switch (v.getId()) {
      case R.id.imvConnect:
        if (TVConnectController.getInstance().isConnected()) {
          DisconnectDialog disconnectDialog = new DisconnectDialog(this,
              TVConnectController.getInstance().getDeviveName());
          disconnectDialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
            @Override
            public void disconnect() {
            }
          });
          disconnectDialog.show();
        } else {
          gotoActivity(ConnectActivity.class);
        }
        break;
    }
  }
}
