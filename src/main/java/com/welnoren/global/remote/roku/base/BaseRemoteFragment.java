/*
 * Base fragment for remote-control screens that decides, on each button press, whether to run the
 * action at once or first show an interstitial ad, a rewarded ad, the premium screen or a rating
 * dialog. Subclasses call checkShowAds with a RemoteListener whose actionRemote performs the real
 * command. Click counters and thresholds held in the fields pick the branch, and the ad callbacks
 * reset the counters. Reward flags let a rewarded button type skip straight to the common path
 * afterwards. The thresholds are read from shared preferences, first in onCreate and then in
 * onViewCreated.
 */
package com.welnoren.global.remote.roku.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnoren.global.remote.roku.ui.screen.dialog.rate.RateDialog;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.utils.listener.RemoteListener;
import com.welnoren.global.remote.roku.utils.listener.RewardListener;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;

import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumSaleActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;

public abstract class BaseRemoteFragment extends BaseFragment {

  public boolean isTier3 = false;
  public boolean isButtonVolume = false;
  public boolean isButtonTouchpad = false;
  public boolean isButtonCH = false;
  public boolean isButtonVolumeReward = false;
  public boolean isButtonTouchpadReward = false;
  public boolean isButtonCHReward = false;
  public boolean isFullAdsShowed = false;
  /**
   * Counts dismissed interstitials. Once it reaches 1, common clicks past the threshold get a
   * rewarded ad instead of another interstitial.
   */
  public int numberShowAdsClose = 0;
  public int numberClickUsual = 0;
  public int numberClickUnusual = 0;
  /**
   * Click thresholds for the "unusual" and common paths. Both defaults are replaced from
   * preferences during creation.
   */
  public long number_ads_remote_unusual = 3;
  public long number_ads_remote = 6;
  /**
   * Cleared while an interstitial request is pending, so a second request is skipped until a
   * callback sets it back.
   */
  public boolean flagFullAds = true;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    isTier3 = SharedPrefsUtil.getInstance().getCheckTier3();

    // onViewCreated runs after onCreate, so a nonzero stored value here replaces the one read in
    // onCreate. A stored 0 keeps the earlier value.
    if (SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_REMOTE, Long.class) != 0) {
      number_ads_remote =
          SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_REMOTE, Long.class);
    }
    if (SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL, Long.class) != 0) {
      number_ads_remote_unusual =
          SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL, Long.class);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike onViewCreated, these reads overwrite the defaults unconditionally.
    number_ads_remote_unusual = SharedPrefsUtil.getInstance()
        .get(Const.KEY_NUMBER_SHOW_ADS_UNUSUAL, Long.class);
    number_ads_remote =
        SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_SHOW_ADS_USUAL, Long.class);
  }

  @Override
  public void gotoActivity(Class activityClass) {
    startActivity(new Intent(getActivity(), activityClass));
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  public abstract String nameScreen();

  public final void resetNumberClick() {
    numberClickUsual = 0;
    numberClickUnusual = 0;
  }

  public final void actionConnectRemote() {
    FirebaseTracking.connectFrom("screen_remote_roku");
    Intent intent = new Intent(getActivity(), ConnectActivity.class);
    startActivity(intent);
    FileUtils.nextScreen(getActivity());
  }

  /**
   * isCommon 2 marks a common button and 1 an uncommon one; any other value follows the "unusual"
   * counter. When actionConnectRemote is false, the per-button flags are cleared first.
   */
  public void checkShowAds(int isCommon, boolean actionConnectRemote, RemoteListener listener) {
    try {
      if (!actionConnectRemote) {
        isButtonCH = false;
        isButtonVolume = false;
        isButtonTouchpad = false;
      }
      // With no connection and no IR mode, the connect screen opens and the listener is not
      // called.
      if (!TVConnectController.getInstance().isConnected()
          && !TVConnectController.getInstance().isIRMode) {
        actionConnectRemote();
      } else {
        // Paying users always get the action. The rating dialog is offered on their fifth click,
        // once the app has been used at least twice.
        if (IapUtils.isPayment()) {
          ++numberClickUsual;
          if (numberClickUsual == 5 && SharedPrefsUtil.getInstance().getCountUseApp() >= 2) {
            showRate();
          }
          listener.actionRemote();
          return;
        }

        // 2: common button, 1: uncommon button
        if (isCommon == 2 || isButtonTouchpadReward && isButtonTouchpad || isButtonCH
            && isButtonCHReward || isButtonVolumeReward && isButtonVolume) {
          ++numberClickUsual;
          // The fifth click always passes without an ad. With number_ads_remote 6, clicks 1 to 5
          // run the action, and click 6 shows an interstitial, or a rewarded ad if one was already
          // dismissed.
          if (numberClickUsual == 5) {
            if (isTier3 && SharedPrefsUtil.getInstance().getCountUseApp() >= 2) {
              showRate();
            }
            listener.actionRemote();
            return;
          }
          if (numberClickUsual >= number_ads_remote) {
            if (numberShowAdsClose >= 1) {
              showRewardAds("reward_button_common", listener);
              ++numberShowAdsClose;
              return;
            }
            showFullAdsRemote(listener);
            return;
          }
          listener.actionRemote();

        } else if (isCommon == 1) {
          // Uncommon buttons show a rewarded ad on tier 3, or once the premium screen has been
          // closed enough times. Otherwise the premium screen opens and the action does not run.
          if (isTier3) {
            showRewardAds("reward_button_uncommon", listener);
          } else if (TVConnectController.getInstance().numberClosePremium >= SharedPrefsUtil.getInstance().getNumberShowPremium()) {
            showRewardAds("reward_button_uncommon", listener);
          } else {
            gotoPremium(nameScreen());

          }
        } else {
          ++numberClickUnusual;
          // After any interstitial attempt, reaching the unusual threshold leads to a rewarded ad
          // instead.
          if (!isFullAdsShowed) {
            if (numberClickUnusual >= number_ads_remote_unusual) {
              showFullAdsRemote(listener);
            } else {
              listener.actionRemote();
            }
          } else {
            if (numberClickUnusual >= number_ads_remote_unusual) {
              showRewardAds("reward_button_common", listener);
            } else {
              listener.actionRemote();
            }
          }
        }
      }
    } catch (Exception ex) {
      // Any exception still runs the action, so a press is never lost to ad logic.
      listener.actionRemote();
      ex.printStackTrace();
    }
  }

  /**
   * isFullAdsShowed is set even when the request is skipped because one is pending. The action
   * runs on failure or dismissal, not when the ad appears.
   */
  public final void showFullAdsRemote(RemoteListener listener) {
    isFullAdsShowed = true;
    if (flagFullAds) {
      flagFullAds = false;
      showInterAd("inter_remote", new IKShowAdListener() {
        @Override
        public void onAdsShowed() {
          flagFullAds = true;
          resetNumberClick();
        }

        @Override
        public void onAdsShowFail(@Nullable IKAdError error) {
          flagFullAds = true;
          listener.actionRemote();

        }

        @Override
        public void onAdsDismiss() {
          if (listener != null) {
            listener.actionRemote();
          }
          flagFullAds = true;
          // Each dismissal counts toward switching common clicks to rewarded ads.
          ++numberShowAdsClose;
          resetNumberClick();
        }

        @Override
        public void onAdsShowTimeout() {
        }
      });
    }
  }

  /**
   * Returns without calling the listener when the fragment is detached.
   */
  public void showRewardAds(String keyAds, RemoteListener listener) {
    if (getActivity() == null) {
      return;
    }

    showRewardFailAd(keyAds, new RewardListener() {
      @Override
      public void actionAdsDone() {
        resetNumberClick();
        listener.actionRemote();
      }

      // The reward unlocks whichever button types are currently flagged, so their later presses
      // take the common path in checkShowAds. It also marks the shared controller as rewarded.
      @Override
      public void onAdsRewarded() {
        if (isButtonTouchpad) {
          isButtonTouchpadReward = true;
        }
        if (isButtonVolume) {
          isButtonVolumeReward = true;
        }
        if (isButtonCH) {
          isButtonCHReward = true;
        }
        resetNumberClick();
        TVConnectController.getInstance().isRewardRemote = true;

        listener.actionRemote();
      }

      @Override
      public void actionPremium() {
        // After more than 3 premium closes, the sale screen is shown instead of the regular
        // premium screen.
        if (TVConnectController.getInstance().numberClosePremium > 3) {
          gotoSalePremium(nameScreen());
        } else {
          gotoPremium(nameScreen());
        }

      }

      @Override
      public void actionAdsFail() {
        resetNumberClick();
        listener.actionRemote();
      }


    });

  }

  public void gotoSalePremium(String where) {
    if (getActivity() == null) {
      return;
    }
    Intent i = new Intent(getActivity(), PremiumSaleActivity.class);
    FirebaseTracking.trackPurchaseFrom(where, "premium_sale");

    // The origin screen travels as the "KEY_TO_IAP" extra.
    i.putExtra("KEY_TO_IAP", where);
    startActivity(i);
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

  }

  public void showRate() {
    // Skipped once the user has rated, or when no activity is attached.
    if (SharedPrefsUtil.getInstance().get(Const.KEY_RATED, Boolean.class)
        || getActivity() == null) {
      return;
    }
    RateDialog exitDialog = new RateDialog(getActivity());
    exitDialog.setClickButton(new RateDialog.ButtonClick() {
      @Override
      public void clickButtonRate() {

      }

      @Override
      public void clickButtonDismiss() {
      }
    });
    exitDialog.show();
  }
}
