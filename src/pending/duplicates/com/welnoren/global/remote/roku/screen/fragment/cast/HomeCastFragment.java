/*
 * Lets the user pick one of five cast features from tiles and opens the matching screen after a
 * storage-permission check and either a payment check or a full-screen ad. Each tile click logs
 * tracking events and calls clickFunction, which stores the chosen type in typeClick before
 * anything else. That stored value is read later by two callbacks: the ad-dismiss callback
 * (actionCommon, then clickFuntion) opens the screen for the same type, and a granted permission
 * result re-enters clickFunction with it. initView registers with EventBus and preloads a
 * full-screen ad; onDestroy unregisters.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welnoren.global.remote.roku.base.BaseFragment;
import com.welnoren.global.remote.roku.model.MessageEvent;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.HomeCastType;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCastFragment extends BaseFragment
    implements View.OnClickListener {

  private RelativeLayout imvScreenMirror, imvPhoto, imvVideo, imvAudio, imvPhotoOnl;

  /**
   * Last feature the user asked for. The ad-dismiss path and the permission-result path both read
   * it, so it must be set before an ad is shown or permission is requested; clickFunction does
   * this on its first line.
   */
  private HomeCastType typeClick;

  private boolean isTier3 = false;

  public HomeCastFragment() {
  }

  @Override
  protected int getIdLayout() {
    return R.layout.fragment_home_cast;
  }

  @Override
  protected void initView(View view) {
    // EventBus throws if the same subscriber registers twice, so the guard keeps a second initView
    // on this instance from crashing.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

    TrackingUtils.logEvent(getContext(), "activity_main_cast");

    imvScreenMirror = view.findViewById(R.id.imvScreenMirror);
    imvPhoto = view.findViewById(R.id.imvPhoto);
    imvVideo = view.findViewById(R.id.imvVideo);
    imvAudio = view.findViewById(R.id.imvAudio);
    imvPhotoOnl = view.findViewById(R.id.imvPhotoOnl);

    imvScreenMirror.setOnClickListener(this);
    imvPhoto.setOnClickListener(this);
    imvVideo.setOnClickListener(this);
    imvAudio.setOnClickListener(this);
    imvPhotoOnl.setOnClickListener(this);

    isTier3 = SharedPrefsUtil.getInstance().get(Const.KEY_TIER, Boolean.class);

    setUpAds();
  }

  /**
   * Preloads the full-screen ad so one may be ready when showAdsFull runs. The load is skipped
   * while the fragment has no activity.
   */
  private void setUpAds() {
    TrackingUtils.logEvent(getActivity(), "main_crate_load_ads");
    if (getActivity() != null) {
      ConfigAds.Companion.getInstance()
          .loadFullAds(
              getActivity(), "home", ScreenAds.IN_APP, "home",
              true);
    }
  }

  @Override
  protected void initData() {

  }

  /**
   * Returns Unit so it can be passed as the Kotlin-style callback that CommonAdsAction wraps.
   */
  private Unit actionCommon() {
    clickFuntion();
    return Unit.INSTANCE;
  }

  /**
   * Opens the screen for typeClick with no payment or permission check, because it runs only after
   * an ad is dismissed and those checks have already passed. A null typeClick does nothing.
   */
  private void clickFuntion() {
    if (typeClick != null) {
      switch (typeClick) {
        case SCREEN_MIRRORING:
          openScreenMirroring();
          break;
        case AUDIO:
          startAudioOffline();
          break;
        case VIDEO:
          startVideoOffline();
          break;
        case IMAGE_LOCAL:
          startPhotoOffline();
          break;
        case IMAGE_ONLINE:
          startOnlineImage();
          break;
      }
    }
  }

  private void showAdsFull() {
    // The dismiss listener is set before the ad is shown, so closing this ad routes to
    // actionCommon. ImageOnlineActivity also sets this listener on the instance from getInstance.
    ConfigAds.Companion.getInstance().setOnFullAdsDismiss(new CommonAdsAction(this::actionCommon));
    ConfigAds.Companion.getInstance().showFullAds(getActivity(), "home",
        "home",
        0L);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    try {
      if (event != null) {
        if (event.getMessage() != null) {
          if (event.getMessage().equals("payment")) {
            if (IapUtils.isPayment()) {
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
    // Pairs with the registration in initView, so the bus stops holding and calling this fragment
    // once it is destroyed.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onClick(View v) {
    // Each case logs its two tracking events and then routes through clickFunction. That makes
    // clickFunction the single place that decides between permission, payment and ad.
    switch (v.getId()) {
      case R.id.imvScreenMirror: {
        TrackingUtils.logEvent(getContext(), "function_cast_screen_mirroring");
        TrackingUtils.castClick(getActivity(), "screen_mirror");
        clickFunction(HomeCastType.SCREEN_MIRRORING);
      }
      break;
      case R.id.imvPhoto: {
        TrackingUtils.logEvent(getContext(), "function_cast_photo");
        TrackingUtils.castClick(getActivity(), "photo_offline");
        clickFunction(HomeCastType.IMAGE_LOCAL);
      }
      break;
      case R.id.imvVideo: {
        TrackingUtils.logEvent(getContext(), "function_cast_video");
        TrackingUtils.castClick(getActivity(), "video");
        clickFunction(HomeCastType.VIDEO);
      }
      break;
      case R.id.imvAudio: {
        TrackingUtils.castClick(getActivity(), "audio");
        TrackingUtils.logEvent(getContext(), "function_cast_audio");
        clickFunction(HomeCastType.AUDIO);
      }
      break;
      case R.id.imvPhotoOnl: {
        TrackingUtils.castClick(getActivity(), "photo_online");
        TrackingUtils.logEvent(getContext(), "function_cast_photo_online");
        clickFunction(HomeCastType.IMAGE_ONLINE);
      }
      break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 86 is the request code clickFunction uses for the storage permission. An empty grantResults,
    // which happens when the request is interrupted, falls to the denied branch.
    if (requestCode == 86) {
      if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        Toast.makeText(getContext(), "Permission granted", Toast.LENGTH_SHORT).show();
        // typeClick still holds the type that triggered the request, so a grant retries that same
        // feature.
        clickFunction(typeClick);
      } else {
        Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Sets typeClick first, then branches per type. Example: an unpaid user with storage permission
   * taps Video; checkPermission is true and isPayment is false, so showAdsFull runs; when the ad
   * closes, actionCommon calls clickFuntion, which sees VIDEO and calls startVideoOffline. Screen
   * mirroring and online images never ask for storage permission.
   */
  public void clickFunction(HomeCastType type) {
    typeClick = type;
    switch (type) {
      case SCREEN_MIRRORING:
        if (IapUtils.isPayment()) {
          openScreenMirroring();
        } else {
          showAdsFull();
        }
        break;
      case VIDEO:
        if (checkPermission()) {
          if (IapUtils.isPayment()) {
            startVideoOffline();
          } else {
            showAdsFull();
          }
        } else {
          // Requested through the fragment, so the result comes back to this fragment's
          // onRequestPermissionsResult.
          requestPermissions(new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE
          }, 86);
        }
        break;
      case AUDIO:
        if (checkPermission()) {
          if (IapUtils.isPayment()) {
            startAudioOffline();
          } else {
            showAdsFull();
          }
        } else {
          requestPermissions(new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE
          }, 86);
        }

        break;
      case IMAGE_LOCAL:
        if (checkPermission()) {
          if (IapUtils.isPayment()) {
            startPhotoOffline();
          } else {
            showAdsFull();
          }
        } else {
          requestPermissions(new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE
          }, 86);
        }
        break;
      case IMAGE_ONLINE:
        if (IapUtils.isPayment()) {
          startOnlineImage();
        } else {
          showAdsFull();
        }
        break;
    }
  }

  /**
   * Needs the fragment to be attached, since getActivity supplies the context; it is called only
   * from click handling.
   */
  private boolean checkPermission() {
    return ContextCompat.checkSelfPermission(getActivity(),
        Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
  }

  private void startOnlineImage() {
    gotoActivity(ImageOnlineActivity.class);
  }

  /**
   * The TYPE_MEDIA extra tells the list screen which media to show. Video and audio both open
   * VideoAudioListActivity and differ only in this string. Exceptions are only logged, so a failed
   * launch leaves the user on this screen.
   */
  private void startPhotoOffline() {
    try {
      Intent i = new Intent(getActivity(), PhotoListActivity.class);
      i.putExtra(PhotoListActivity.TYPE_MEDIA, "PHOTO_OFFLINE");
      startActivity(i);
      FileUtils.nextScreen(getActivity());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void startVideoOffline() {
    try {
      Intent i = new Intent(getActivity(), VideoAudioListActivity.class);
      i.putExtra(PhotoListActivity.TYPE_MEDIA, "VIDEO_OFFLINE");
      startActivity(i);
      FileUtils.nextScreen(getActivity());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void startAudioOffline() {
    try {
      Intent i = new Intent(getActivity(), VideoAudioListActivity.class);
      i.putExtra(PhotoListActivity.TYPE_MEDIA, "AUDIO_OFFLINE");
      startActivity(i);
      FileUtils.nextScreen(getActivity());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void openScreenMirroring() {
    gotoActivity(ScreenMirroringActivity.class);
  }

}
