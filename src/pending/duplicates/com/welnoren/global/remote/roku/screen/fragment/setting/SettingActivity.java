/*
 * Shows the settings screen. onCreate binds the views with ButterKnife and fills in the version,
 * language, title, premium and vibration state. A Wi-Fi state receiver keeps the Wi-Fi label
 * current until onDestroy unregisters it. onclick switches on the tapped view's id to open other
 * screens, dialogs, a browser, a share chooser or system Wi-Fi settings. The find-remote row sends
 * a keypress to the connected device on a background thread only for paying users or after a
 * rewarded ad was watched; otherwise it offers an ad or the premium screen. The ad flag sits in
 * the shared TVConnectController instance, so it is not local to this screen.
 */
package com.welnoren.global.remote.roku.screen.fragment.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.screen.SplashRemoteActivity;
import com.welnoren.global.remote.roku.screen.dialog.RewardAdsDialog;
import com.welnoren.global.remote.roku.screen.dialog.language.DialogLanguage;
import com.welnoren.global.remote.roku.screen.dialog.language.ObjectLanguage;
import com.welnoren.global.remote.roku.screen.dialog.rate.DialogFeedback;
import com.welnoren.global.remote.roku.screen.dialog.rate.RateDialog;
import com.welnoren.global.remote.roku.screen.howty.HowToYouActivity;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.screen.them.MenuThemeActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.LanguageUtils;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.SharefUtils;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.connectsdk.TVConnectController;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.RxRequestTask;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public class SettingActivity extends BaseActivity {
  @BindView
  CardView cardVip;

  @BindView
  ImageView imvArrow;

  @BindView
  ImageView imvBack;

  @BindView
  ImageView imvMenu;

  @BindView
  LinearLayout imvPremium;

  @BindView
  RelativeLayout llFindRemote;

  @BindView
  LinearLayout llMemberVip;

  @BindView
  RelativeLayout rlSettingFrFeedback;

  @BindView
  RelativeLayout rlSettingFrLanguage;

  @BindView
  RelativeLayout rlSettingFrPolicy;

  @BindView
  RelativeLayout rlSettingFrRate;

  @BindView
  RelativeLayout rlSettingFrShare;

  @BindView
  RelativeLayout rlSettingFrUse;

  @BindView
  RelativeLayout rlSettingFrVersion;

  @BindView
  RelativeLayout rlSettingFrVibrate;

  @BindView
  RelativeLayout rlSettingFrWifi;

  @BindView
  RelativeLayout rlSettingSelectRemote;

  @BindView
  View shine;

  @BindView
  CheckBox tbVibrate;

  @BindView
  TextView tvSettingFrLanguage;

  @BindView
  TextView tvSettingFrVersion;

  @BindView
  TextView tvSettingFrWifi;

  @BindView
  TextView tvTitle;

  private boolean statusWifi = false;

  /**
   * Shows connected only when the action is the Wi-Fi state change and its networkInfo extra
   * reports CONNECTED; any other state of that action, or any other action, shows the no-Wi-Fi
   * text.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
        if (((NetworkInfo)intent.getParcelableExtra("networkInfo")).getState() == NetworkInfo.State.CONNECTED) {
          SettingActivity.this.tvSettingFrWifi.setText(SettingActivity.this.getText(R.string.connected));
        } else {
          SettingActivity.this.tvSettingFrWifi.setText(SettingActivity.this.getText(R.string.no_wifi));
        }
      } else {
        SettingActivity.this.tvSettingFrWifi.setText(SettingActivity.this.getText(R.string.no_wifi));
      } 
    }
  };

  protected void bindView() {
  }

  public int getIdLayout() {
    return R.layout.activity_setting;
  }

  protected void initData() {
  }

  /**
   * The system back press takes the same onFinish path as the back arrow in onclick.
   */
  public void onBackPressed() {
    onFinish();
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every @BindView field used below stays null until this bind runs, so it must come before
    // them.
    ButterKnife.bind(this);
    TrackingUtils.logEvent(this, "activity_settings");
    registerReceiverWifi();
    tvSettingFrVersion.setText("1.80");
    String language = LanguageUtils.checkLanguage(this, SharedPrefsUtil.getInstance().getKeyLanguage());
    tvSettingFrLanguage.setText(language);
    imvMenu.setVisibility(View.GONE);
    imvArrow.setVisibility(View.GONE);
    imvBack.setVisibility(View.VISIBLE);
    tvTitle.setText(SettingActivity.this.getText(R.string.title_setting));
    if (IapUtils.isPayment()) {
      imvPremium.setVisibility(View.GONE);
      llMemberVip.setVisibility(View.VISIBLE);
    }
    if (SharefUtils.getInstance(this).getHapticFeedBack()) {
      tbVibrate.setChecked(true);
    } else {
      tbVibrate.setChecked(false);
    }
    // Once the rated flag is stored as true, the rate row is hidden each time this screen is
    // created.
    if (SharedPrefsUtil.getInstance().get(Const.KEY_RATED, Boolean.class).booleanValue())
      rlSettingFrRate.setVisibility(View.GONE);
    // Each toggle is written straight to the haptic feedback preference that set the initial
    // checked state above.
    tbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            SharefUtils.getInstance(SettingActivity.this).setHapticFeedBack(checked);
            tbVibrate.setChecked(checked);
          }
        });
    SettingActivity.this.loadAnimationPre(shine, cardVip, true);
    // Preloads a rewarded ad under the "home" key, the same key showRewardedAds uses in the
    // find-remote branch of onclick.
    ConfigAds.Companion.getInstance().loadRewardedAds(SettingActivity.this, "home");
  }

  public void onResume() {
    super.onResume();
    // Checked again on every resume, so coming back from the premium screen after a purchase swaps
    // the premium entry for the member badge without recreating the activity.
    if (IapUtils.isPayment()) {
      if (imvPremium != null)
        imvPremium.setVisibility(View.GONE);
      if (llMemberVip != null)
        llMemberVip.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only the Wi-Fi state change action is filtered, so it is the action the receiver normally
   * sees.
   */
  private void registerReceiverWifi() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.net.wifi.STATE_CHANGE");
    registerReceiver(this.receiver, intentFilter);
  }

  /**
   * Builds a keypress request from the device URL stored for this context and the key's string
   * value, then passes it to performRequest with the keypress request type.
   */
  private void performKeypress(KeypressKeyValues keypressKeyValue) {
    String deviceURL = CommandHelper.getDeviceURL(this);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("performKeypress: ");
    stringBuilder.append(deviceURL);
    KeypressRequest keypressRequest = new KeypressRequest(deviceURL, keypressKeyValue.getValue());
    performRequest(new JakuRequest(keypressRequest, null), RokuRequestTypes.keypress);
  }

  /**
   * Called when the rewarded ad is dismissed. It sets the shared flag that unlocks find-remote for
   * later taps, and it returns Unit because the ad API takes Kotlin function types.
   */
  private Unit actionDismissReward() {
    TVConnectController.getInstance().isSeenRewardAds = true;
    return Unit.INSTANCE;
  }

  /**
   * Does nothing, so a failed ad leaves find-remote locked.
   */
  private Unit actionErrorReward() {
    return Unit.INSTANCE;
  }

  /**
   * RxRequestTask runs on the io scheduler and its result comes back on the main thread, where the
   * subscriber ignores it.
   */
  private void performRequest(JakuRequest request, RokuRequestTypes rokuRequestType) {
    Observable.fromCallable(new RxRequestTask(getApplicationContext(), request, rokuRequestType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {});
  }

  @OnClick
  public void onclick(View view) {
    // Every case returns, so each tap runs at most one action; unknown ids reach default and do
    // nothing.
    switch (view.getId()) {
      case R.id.imvBack:
        onFinish();
        return;
      case R.id.imvPremium:
        TrackingUtils.settingAction(this, "premium");
        gotoActivity(PremiumActivity.class);
        return;
      case R.id.llFindRemote:
        // Example: a free user whose isSeenRewardAds flag is already set gets the keypress at
        // once, with no dialog.
        if (IapUtils.isPayment() || TVConnectController.getInstance().isSeenRewardAds) {
          performKeypress(KeypressKeyValues.FIND_REMOTE);
          return;
        }
        // Free users unlock this feature by watching a rewarded ad or going premium
        boolean showReward = SharedPrefsUtil.getInstance().get(Const.IS_SHOW_REWARD, Boolean.class).booleanValue();
        // With rewards enabled, the dialog offers premium or an ad. Watching only sets the flag in
        // actionDismissReward, so the keypress goes out on the next tap, not this one.
        if (!TVConnectController.getInstance().isSeenRewardAds && showReward) {
          RewardAdsDialog dialog = new RewardAdsDialog(this);
          dialog.setListener(new RewardAdsDialog.IIClickRewardAds() {
                public void openPremium() {
                  gotoActivity(PremiumActivity.class);
                }
                
                public void openWatch() {
                  ConfigAds.Companion.getInstance().showRewardedAds(SettingActivity.this, "home", "homePlacement", () -> SettingActivity.this.actionDismissReward(), () -> SettingActivity.this.actionErrorReward(), null);
                }
              });
          dialog.show();
          return;
        } 
        // Reached only when the reward preference is off, which leaves the premium screen as the
        // one way in.
        gotoActivity(PremiumActivity.class);
        return;
      case R.id.rlSettingFrFeedback:
        TrackingUtils.settingAction(this, "feedback");
        new DialogFeedback(this).show();
        return;
      case R.id.rlSettingFrLanguage:
        DialogLanguage dialogLanguage = new DialogLanguage(this);
        // Choosing a language updates the label, then starts the splash screen with a slide
        // transition and finishes this activity.
        dialogLanguage.setListener(new DialogLanguage.ClickLanguage() {
              public void clickItem(ObjectLanguage objectLanguage) {
                SettingActivity.this.tvSettingFrLanguage.setText(objectLanguage.getName());
                Intent intent = new Intent(SettingActivity.this, SplashRemoteActivity.class);
                SettingActivity.this.startActivity(intent);
                SettingActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                SettingActivity.this.finish();
              }
            });
        dialogLanguage.show();
        return;
      case R.id.rlSettingFrPolicy:
        TrackingUtils.settingAction(this, "policy");
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/cast-policy.html")));
        return;
      case R.id.rlSettingFrRate:
        TrackingUtils.settingAction(this, "rate_app");
        new RateDialog(this).show();
        return;
      case R.id.rlSettingFrShare:
        // Shares a plain-text message holding a store listing link built from this app's package
        // name; any exception, such as no app being able to handle it, is caught and printed.
        try {
          TrackingUtils.settingAction(this, "share_app");
          Intent intent = new Intent("android.intent.action.SEND");
          intent.setType("text/plain");
          intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=");
          stringBuilder.append(getPackageName());
          stringBuilder.append("\n\n");
          intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
          startActivity(Intent.createChooser(intent, "Choose one"));
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        return;
      case R.id.rlSettingFrUse:
        TrackingUtils.settingAction(this, "guidance");
        Intent guideIntent = new Intent(this, HowToYouActivity.class);
        // The guide screen receives 0 under KEY_HTY.
        guideIntent.putExtra(Const.KEY_HTY, 0);
        startActivity(guideIntent);
        return;
      case R.id.rlSettingFrWifi:
        // The catch covers the case where no activity handles the Wi-Fi settings action.
        try {
          startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        return;
      case R.id.rlSettingSelectRemote:
        gotoActivity(MenuThemeActivity.class);
        TrackingUtils.settingAction(this, "remote_theme_selection");
        return;
      default:
        return;
    } 
  }

  public void onDestroy() {
    // unregisterReceiver throws if the receiver is not registered, so it is wrapped;
    // super.onDestroy runs either way.
    try {
      unregisterReceiver(this.receiver);
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    super.onDestroy();
  }
}
