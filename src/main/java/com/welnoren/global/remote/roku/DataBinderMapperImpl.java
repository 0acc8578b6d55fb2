/*
 * Maps Android layout resource ids and root-view tag strings to data-binding classes for twenty
 * layouts. A static table turns each R.layout id into an internal number from 1 to 20, and
 * getDataBinder switches on that number, checks the root view's tag against the one string
 * expected for that layout, and constructs the matching binding class. getLayoutId goes the other
 * way, from a tag string to the R.layout id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads InnerBrLookup. Adding a layout means keeping three places in step: an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, and an InnerLayoutIdLookup entry.
 */
package com.welnoren.global.remote.roku;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnoren.global.remote.roku.databinding.ActivityFaqsBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityHistoryBrowserBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityInstallChannelRokuBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityPremiumExpiredBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityPremiumNewYearBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityPremiumSaleBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityPremiumTrialExpiredBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityPremiumV2BindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityPremiumVideoBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityPremiumVideoTier3BindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityQrScannerBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivitySaleNewYearBindingImpl;
import com.welnoren.global.remote.roku.databinding.ActivityScreenMirroringBindingImpl;
import com.welnoren.global.remote.roku.databinding.BottomSheetAlbumBindingImpl;
import com.welnoren.global.remote.roku.databinding.BottomSheetCodeBindingImpl;
import com.welnoren.global.remote.roku.databinding.DialogIapRemoveAdsBindingImpl;
import com.welnoren.global.remote.roku.databinding.DialogSaleFeedbackBindingImpl;
import com.welnoren.global.remote.roku.databinding.DialogUpdateAppBindingImpl;
import com.welnoren.global.remote.roku.databinding.FragmentMirrorWebBindingImpl;
import com.welnoren.global.remote.roku.databinding.ToastSlowConnectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every table is static and filled when the class loads, so
 * any number of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 20 and start at 1 because SparseIntArray.get returns 0 for
   * a missing key, so 0 is kept to mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYFAQS = 1;

  private static final int LAYOUT_ACTIVITYHISTORYBROWSER = 2;

  private static final int LAYOUT_ACTIVITYINSTALLCHANNELROKU = 3;

  private static final int LAYOUT_ACTIVITYPREMIUMEXPIRED = 4;

  private static final int LAYOUT_ACTIVITYPREMIUMNEWYEAR = 5;

  private static final int LAYOUT_ACTIVITYPREMIUMSALE = 6;

  private static final int LAYOUT_ACTIVITYPREMIUMTRIALEXPIRED = 7;

  private static final int LAYOUT_ACTIVITYPREMIUMV2 = 8;

  private static final int LAYOUT_ACTIVITYPREMIUMVIDEO = 9;

  private static final int LAYOUT_ACTIVITYPREMIUMVIDEOTIER3 = 10;

  private static final int LAYOUT_ACTIVITYQRSCANNER = 11;

  private static final int LAYOUT_ACTIVITYSALENEWYEAR = 12;

  private static final int LAYOUT_ACTIVITYSCREENMIRRORING = 13;

  private static final int LAYOUT_BOTTOMSHEETALBUM = 14;

  private static final int LAYOUT_BOTTOMSHEETCODE = 15;

  private static final int LAYOUT_DIALOGIAPREMOVEADS = 16;

  private static final int LAYOUT_DIALOGSALEFEEDBACK = 17;

  private static final int LAYOUT_DIALOGUPDATEAPP = 18;

  private static final int LAYOUT_FRAGMENTMIRRORWEB = 19;

  /**
   * Highest internal id, equal to the number of layouts, which is also the capacity given to both
   * lookup tables.
   */
  private static final int LAYOUT_TOASTSLOWCONNECTION = 20;

  /**
   * Keys are R.layout resource ids and values are the internal ids above; getDataBinder reads it
   * to decide whether a layout belongs to this mapper and which case handles it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each entry pairs one layout resource with its internal constant; a layout missing here is
    // treated as unknown and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_faqs, LAYOUT_ACTIVITYFAQS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_history_browser, LAYOUT_ACTIVITYHISTORYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_install_channel_roku, LAYOUT_ACTIVITYINSTALLCHANNELROKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_premium_expired, LAYOUT_ACTIVITYPREMIUMEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_premium_new_year, LAYOUT_ACTIVITYPREMIUMNEWYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_premium_sale, LAYOUT_ACTIVITYPREMIUMSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_premium_trial_expired, LAYOUT_ACTIVITYPREMIUMTRIALEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_premium_v2, LAYOUT_ACTIVITYPREMIUMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_premium_video, LAYOUT_ACTIVITYPREMIUMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_premium_video_tier3, LAYOUT_ACTIVITYPREMIUMVIDEOTIER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_qr_scanner, LAYOUT_ACTIVITYQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_sale_new_year, LAYOUT_ACTIVITYSALENEWYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.activity_screen_mirroring, LAYOUT_ACTIVITYSCREENMIRRORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.bottom_sheet_album, LAYOUT_BOTTOMSHEETALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.bottom_sheet_code, LAYOUT_BOTTOMSHEETCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.dialog_iap_remove_ads, LAYOUT_DIALOGIAPREMOVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.dialog_sale_feedback, LAYOUT_DIALOGSALEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.dialog_update_app, LAYOUT_DIALOGUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.fragment_mirror_web, LAYOUT_FRAGMENTMIRRORWEB);
    // Last of the twenty entries, matching the initial capacity so the table needs no resizing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnoren.rokuremote.R.layout.toast_slow_connection, LAYOUT_TOASTSLOWCONNECTION);
  }

  /**
   * Builds the binding for a single root view, or returns null when layoutId is not one of the
   * twenty layouts in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the tag check and the switch and falls
    // through to the null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of foreign layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails with a RuntimeException rather than an
        // IllegalArgumentException, unlike a wrong tag below.
        throw new RuntimeException("view must have a tag");
      }
      // Every value the table can produce, 1 through 20, has a case, so a positive id always ends
      // in a return or a throw inside the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFAQS: {
          // The tag must equal this exact string; for example layoutId
          // R.layout.activity_qr_scanner maps to 11, reaches the LAYOUT_ACTIVITYQRSCANNER case,
          // and only the tag "layout/activity_qr_scanner_0" yields an
          // ActivityQrScannerBindingImpl.
          if ("layout/activity_faqs_0".equals(tag)) {
            return new ActivityFaqsBindingImpl(component, view);
          }
          // A tag belonging to another layout, such as "layout/activity_faqs_0" arriving for
          // activity_qr_scanner, is rejected here, and the message names the expected layout plus
          // the received tag.
          throw new IllegalArgumentException("The tag for activity_faqs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYBROWSER: {
          if ("layout/activity_history_browser_0".equals(tag)) {
            return new ActivityHistoryBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_browser is invalid. Received: " + tag);
        }
        // This and the cases that follow repeat the same pattern: compare against one tag string,
        // construct one binding class, or throw naming the layout.
        case  LAYOUT_ACTIVITYINSTALLCHANNELROKU: {
          if ("layout/activity_install_channel_roku_0".equals(tag)) {
            return new ActivityInstallChannelRokuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_install_channel_roku is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMEXPIRED: {
          if ("layout/activity_premium_expired_0".equals(tag)) {
            return new ActivityPremiumExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMNEWYEAR: {
          if ("layout/activity_premium_new_year_0".equals(tag)) {
            return new ActivityPremiumNewYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_new_year is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMSALE: {
          if ("layout/activity_premium_sale_0".equals(tag)) {
            return new ActivityPremiumSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMTRIALEXPIRED: {
          if ("layout/activity_premium_trial_expired_0".equals(tag)) {
            return new ActivityPremiumTrialExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_trial_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMV2: {
          if ("layout/activity_premium_v2_0".equals(tag)) {
            return new ActivityPremiumV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMVIDEO: {
          if ("layout/activity_premium_video_0".equals(tag)) {
            return new ActivityPremiumVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMVIDEOTIER3: {
          if ("layout/activity_premium_video_tier3_0".equals(tag)) {
            return new ActivityPremiumVideoTier3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_video_tier3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCANNER: {
          if ("layout/activity_qr_scanner_0".equals(tag)) {
            return new ActivityQrScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALENEWYEAR: {
          if ("layout/activity_sale_new_year_0".equals(tag)) {
            return new ActivitySaleNewYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sale_new_year is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENMIRRORING: {
          if ("layout/activity_screen_mirroring_0".equals(tag)) {
            return new ActivityScreenMirroringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_mirroring is invalid. Received: " + tag);
        }
        // The bottom-sheet, dialog, fragment and toast layouts from here on use the same exact-tag
        // check as the activity layouts above.
        case  LAYOUT_BOTTOMSHEETALBUM: {
          if ("layout/bottom_sheet_album_0".equals(tag)) {
            return new BottomSheetAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_album is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCODE: {
          if ("layout/bottom_sheet_code_0".equals(tag)) {
            return new BottomSheetCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIAPREMOVEADS: {
          if ("layout/dialog_iap_remove_ads_0".equals(tag)) {
            return new DialogIapRemoveAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_iap_remove_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSALEFEEDBACK: {
          if ("layout/dialog_sale_feedback_0".equals(tag)) {
            return new DialogSaleFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sale_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEAPP: {
          if ("layout/dialog_update_app_0".equals(tag)) {
            return new DialogUpdateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMIRRORWEB: {
          if ("layout/fragment_mirror_web_0".equals(tag)) {
            return new FragmentMirrorWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mirror_web is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTSLOWCONNECTION: {
          if ("layout/toast_slow_connection_0".equals(tag)) {
            return new ToastSlowConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_slow_connection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table returned 0, meaning layoutId is not one of the twenty layouts
    // listed.
    return null;
  }

  /**
   * Variant for a layout given as several root views; it never builds a binding, so its result is
   * null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, which also keeps views[0]
    // from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; a result of 0 means the layout is unknown and goes
    // straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and its value is never compared with any expected
      // string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The one observable effect for a known layout: an untagged first view throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag string such as
   * "layout/dialog_update_app_0" back into the R.layout id for dialog_update_app.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, so callers receive the same not-found value
    // as for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and this unboxes the result to 0 in that case
    // instead of throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a numeric binding-variable id to its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only id 0 yields a name here and every
    // other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one instance of the data-binding library's
   * base-adapters mapper, which lets a caller combine that mapper with this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Declared abstract and only used through its static table, so it serves as a holder for sKeys
   * rather than something to instantiate.
   */
  public abstract static class InnerBrLookup {
    /**
     * Keys are binding-variable ids and values their names; capacity 1 matches the one entry put
     * in below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key registered, so it is the only id convertBrIdToString can name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Abstract holder whose table backs getLayoutId; its initializer runs on first access to sKeys,
   * not when the outer class loads.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder accepts and values the R.layout ids, with
     * capacity 20 for the twenty layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each tag here must be the same string the matching switch case compares against; a
      // mismatch would let getLayoutId resolve a tag that getDataBinder then rejects.
      sKeys.put("layout/activity_faqs_0", com.welnoren.rokuremote.R.layout.activity_faqs);
      sKeys.put("layout/activity_history_browser_0", com.welnoren.rokuremote.R.layout.activity_history_browser);
      sKeys.put("layout/activity_install_channel_roku_0", com.welnoren.rokuremote.R.layout.activity_install_channel_roku);
      sKeys.put("layout/activity_premium_expired_0", com.welnoren.rokuremote.R.layout.activity_premium_expired);
      sKeys.put("layout/activity_premium_new_year_0", com.welnoren.rokuremote.R.layout.activity_premium_new_year);
      sKeys.put("layout/activity_premium_sale_0", com.welnoren.rokuremote.R.layout.activity_premium_sale);
      sKeys.put("layout/activity_premium_trial_expired_0", com.welnoren.rokuremote.R.layout.activity_premium_trial_expired);
      sKeys.put("layout/activity_premium_v2_0", com.welnoren.rokuremote.R.layout.activity_premium_v2);
      sKeys.put("layout/activity_premium_video_0", com.welnoren.rokuremote.R.layout.activity_premium_video);
      sKeys.put("layout/activity_premium_video_tier3_0", com.welnoren.rokuremote.R.layout.activity_premium_video_tier3);
      sKeys.put("layout/activity_qr_scanner_0", com.welnoren.rokuremote.R.layout.activity_qr_scanner);
      sKeys.put("layout/activity_sale_new_year_0", com.welnoren.rokuremote.R.layout.activity_sale_new_year);
      sKeys.put("layout/activity_screen_mirroring_0", com.welnoren.rokuremote.R.layout.activity_screen_mirroring);
      sKeys.put("layout/bottom_sheet_album_0", com.welnoren.rokuremote.R.layout.bottom_sheet_album);
      sKeys.put("layout/bottom_sheet_code_0", com.welnoren.rokuremote.R.layout.bottom_sheet_code);
      sKeys.put("layout/dialog_iap_remove_ads_0", com.welnoren.rokuremote.R.layout.dialog_iap_remove_ads);
      sKeys.put("layout/dialog_sale_feedback_0", com.welnoren.rokuremote.R.layout.dialog_sale_feedback);
      sKeys.put("layout/dialog_update_app_0", com.welnoren.rokuremote.R.layout.dialog_update_app);
      sKeys.put("layout/fragment_mirror_web_0", com.welnoren.rokuremote.R.layout.fragment_mirror_web);
      // Last entry, completing the twenty that mirror INTERNAL_LAYOUT_ID_LOOKUP in reverse
      // direction.
      sKeys.put("layout/toast_slow_connection_0", com.welnoren.rokuremote.R.layout.toast_slow_connection);
    }
  }
}
