/*
 * Binds the views of the activity_web_cast layout to typed, final fields, so that callers can
 * reach each widget without looking it up by ID again. Control flows one way: inflate builds the
 * view tree from R.layout.activity_web_cast, adds it to a parent if asked, and hands the root to
 * bind. bind looks up each required child by ID in a fixed order and either builds one binding
 * holding the root plus 39 child views, or throws with the resource name of the first ID it could
 * not find. A binding is immutable once built and holds only references into the view tree it was
 * bound from.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anthonycr.progress.AnimatedProgressBar;
import com.welnoren.rokuremote.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Implementing ViewBinding makes getRoot the shared way to obtain the top view. That view is what
 * an activity or fragment passes to setContentView or returns as its content.
 */
public final class ActivityWebCastBinding implements ViewBinding {
  /**
   * The top of the inflated tree, typed as ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSearchCancel;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Typed as AutoCompleteTextView rather than a plain text field, so suggestion adapters can be
   * attached to it directly.
   */
  @NonNull
  public final AutoCompleteTextView etSearchBar;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final ImageView imvToHistory;

  @NonNull
  public final ImageView imvYoutubeBack;

  @NonNull
  public final ImageView imvYoutubeBrowserBack;

  @NonNull
  public final ImageView imvYoutubeBrowserConnect;

  @NonNull
  public final ImageView imvYoutubeBrowserForward;

  @NonNull
  public final ImageView imvYoutubeBrowserHome;

  @NonNull
  public final ImageView imvYoutubeBrowserList;

  @NonNull
  public final ImageView imvYoutubeBrowserReload;

  @NonNull
  public final LinearLayout linearLayout14;

  /**
   * One of two distinct progress widgets in this layout: a Material LinearProgressIndicator,
   * separate from loadingPageProgress below.
   */
  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearLayout llBuzzVideo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llFox;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout llInstagram;

  @NonNull
  public final LinearLayout llTwitch;

  @NonNull
  public final LinearLayout llVimeo;

  @NonNull
  public final LinearLayout llYoutube;

  /**
   * Library AnimatedProgressBar, kept in its own field so it can be driven independently of
   * linearProgress.
   */
  @NonNull
  public final AnimatedProgressBar loadingPageProgress;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  /**
   * rlAudio, rlPhoto and rlVideo are declared as LinearLayout even though their neighbours rlData
   * and rlHistory are RelativeLayout. Each declared type must match the layout element's class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlAudio;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final LinearLayout rlPhoto;

  @NonNull
  public final LinearLayout rlVideo;

  @NonNull
  public final RelativeLayout rlYoutubeBrowserHeader;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * The WebView from the layout. The binding only holds the reference and sets no WebView settings
   * or clients.
   */
  @NonNull
  public final WebView simpleWebView;

  @NonNull
  public final TextView tvSizeAudio;

  @NonNull
  public final TextView tvSizePhoto;

  @NonNull
  public final TextView tvSizeVideo;

  /**
   * Declared as a plain View, so any element class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View view3;

  public ActivityWebCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSearchCancel, @NonNull ConstraintLayout constraintLayout3,
      @NonNull AutoCompleteTextView etSearchBar, @NonNull ImageView imvDelete,
      @NonNull ImageView imvToHistory, @NonNull ImageView imvYoutubeBack,
      @NonNull ImageView imvYoutubeBrowserBack, @NonNull ImageView imvYoutubeBrowserConnect,
      @NonNull ImageView imvYoutubeBrowserForward, @NonNull ImageView imvYoutubeBrowserHome,
      @NonNull ImageView imvYoutubeBrowserList, @NonNull ImageView imvYoutubeBrowserReload,
      @NonNull LinearLayout linearLayout14, @NonNull LinearProgressIndicator linearProgress,
      @NonNull LinearLayout llBuzzVideo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFacebook, @NonNull LinearLayout llFox, @NonNull LinearLayout llGoogle,
      @NonNull LinearLayout llInstagram, @NonNull LinearLayout llTwitch,
      @NonNull LinearLayout llVimeo, @NonNull LinearLayout llYoutube,
      @NonNull AnimatedProgressBar loadingPageProgress, @NonNull RecyclerView rcvHistory,
      @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5,
      @NonNull LinearLayout rlAudio, @NonNull RelativeLayout rlData,
      @NonNull RelativeLayout rlHistory, @NonNull LinearLayout rlPhoto, @NonNull LinearLayout rlVideo,
      @NonNull RelativeLayout rlYoutubeBrowserHeader, @NonNull ScrollView scrollView2,
      @NonNull WebView simpleWebView, @NonNull TextView tvSizeAudio, @NonNull TextView tvSizePhoto,
      @NonNull TextView tvSizeVideo, @NonNull View view3) {
    this.rootView = rootView;
    this.btnSearchCancel = btnSearchCancel;
    this.constraintLayout3 = constraintLayout3;
    this.etSearchBar = etSearchBar;
    this.imvDelete = imvDelete;
    this.imvToHistory = imvToHistory;
    this.imvYoutubeBack = imvYoutubeBack;
    this.imvYoutubeBrowserBack = imvYoutubeBrowserBack;
    this.imvYoutubeBrowserConnect = imvYoutubeBrowserConnect;
    this.imvYoutubeBrowserForward = imvYoutubeBrowserForward;
    this.imvYoutubeBrowserHome = imvYoutubeBrowserHome;
    this.imvYoutubeBrowserList = imvYoutubeBrowserList;
    this.imvYoutubeBrowserReload = imvYoutubeBrowserReload;
    this.linearLayout14 = linearLayout14;
    this.linearProgress = linearProgress;
    this.llBuzzVideo = llBuzzVideo;
    this.llContent = llContent;
    this.llFacebook = llFacebook;
    this.llFox = llFox;
    this.llGoogle = llGoogle;
    this.llInstagram = llInstagram;
    this.llTwitch = llTwitch;
    this.llVimeo = llVimeo;
    this.llYoutube = llYoutube;
    this.loadingPageProgress = loadingPageProgress;
    this.rcvHistory = rcvHistory;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.rlAudio = rlAudio;
    this.rlData = rlData;
    this.rlHistory = rlHistory;
    this.rlPhoto = rlPhoto;
    this.rlVideo = rlVideo;
    this.rlYoutubeBrowserHeader = rlYoutubeBrowserHeader;
    this.scrollView2 = scrollView2;
    this.simpleWebView = simpleWebView;
    this.tvSizeAudio = tvSizeAudio;
    this.tvSizePhoto = tvSizePhoto;
    this.tvSizeVideo = tvSizeVideo;
    this.view3 = view3;
  }

  /**
   * Returns the same instance each time; calling it creates or inflates nothing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes are not turned into LayoutParams.
   * This suits a top-level activity view, which is given to setContentView rather than placed
   * inside an existing container.
   */
  @NonNull
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView throws
   * NullPointerException. With a non-null parent and false, the parent still supplies LayoutParams
   * for the root without adopting it.
   */
  @NonNull
  public static ActivityWebCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. LayoutInflater returns the parent instead of the
    // new root when it attaches, and bind needs the layout's own root so it can cast it and search
    // beneath it.
    View root = inflater.inflate(R.layout.activity_web_cast, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same end state as inflating with attach true,
      // while keeping root pointing at the layout's own top view.
      parent.addView(root);
    }
    // bind runs after any attachment, so a lookup failure still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, for example by a fragment or by setContentView with
   * the layout ID. rootView must be this layout's root, or the first absent child ID triggers the
   * exception below.
   */
  @NonNull
  public static ActivityWebCastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block and falls through to the error path; only a complete set
    // of lookups reaches the return inside it.
    missingId: {
      id = R.id.btn_search_cancel;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // no descendant has the ID. The generic result is cast to the variable's declared type on
      // assignment.
      ImageView btnSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. If both et_search_bar and
      // imvDelete were absent, the exception would name only et_search_bar.
      id = R.id.et_search_bar;
      AutoCompleteTextView etSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBar == null) {
        break missingId;
      }

      id = R.id.imvDelete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.imvToHistory;
      ImageView imvToHistory = ViewBindings.findChildViewById(rootView, id);
      if (imvToHistory == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBack;
      ImageView imvYoutubeBack = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBack == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserBack;
      ImageView imvYoutubeBrowserBack = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserBack == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserConnect;
      ImageView imvYoutubeBrowserConnect = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserConnect == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserForward;
      ImageView imvYoutubeBrowserForward = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserForward == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserHome;
      ImageView imvYoutubeBrowserHome = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserHome == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserList;
      ImageView imvYoutubeBrowserList = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserList == null) {
        break missingId;
      }

      id = R.id.imv_youtubeBrowserReload;
      ImageView imvYoutubeBrowserReload = ViewBindings.findChildViewById(rootView, id);
      if (imvYoutubeBrowserReload == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      // A Material component: the hosting context's theme must allow Material widgets to be
      // inflated, but that is checked during inflation, not here.
      id = R.id.linearProgress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.llBuzzVideo;
      LinearLayout llBuzzVideo = ViewBindings.findChildViewById(rootView, id);
      if (llBuzzVideo == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llFacebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.llFox;
      LinearLayout llFox = ViewBindings.findChildViewById(rootView, id);
      if (llFox == null) {
        break missingId;
      }

      id = R.id.llGoogle;
      LinearLayout llGoogle = ViewBindings.findChildViewById(rootView, id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.llInstagram;
      LinearLayout llInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llInstagram == null) {
        break missingId;
      }

      id = R.id.llTwitch;
      LinearLayout llTwitch = ViewBindings.findChildViewById(rootView, id);
      if (llTwitch == null) {
        break missingId;
      }

      id = R.id.llVimeo;
      LinearLayout llVimeo = ViewBindings.findChildViewById(rootView, id);
      if (llVimeo == null) {
        break missingId;
      }

      id = R.id.llYoutube;
      LinearLayout llYoutube = ViewBindings.findChildViewById(rootView, id);
      if (llYoutube == null) {
        break missingId;
      }

      // A class outside the Android framework is looked up exactly like the framework widgets;
      // only its declared type differs.
      id = R.id.loadingPageProgress;
      AnimatedProgressBar loadingPageProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageProgress == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.rlAudio;
      LinearLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rlData;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rlHistory;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      LinearLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      LinearLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rl_youtubeBrowserHeader;
      RelativeLayout rlYoutubeBrowserHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlYoutubeBrowserHeader == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Returns the layout's WebView instance. Its lifecycle, such as pausing and destroying,
      // belongs to whoever holds this binding.
      id = R.id.simpleWebView;
      WebView simpleWebView = ViewBindings.findChildViewById(rootView, id);
      if (simpleWebView == null) {
        break missingId;
      }

      id = R.id.tvSizeAudio;
      TextView tvSizeAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeAudio == null) {
        break missingId;
      }

      id = R.id.tvSizePhoto;
      TextView tvSizePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSizePhoto == null) {
        break missingId;
      }

      id = R.id.tvSizeVideo;
      TextView tvSizeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeVideo == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, every constructor argument is known to be
      // non-null.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. This happens
      // when bind is handed a view other than this layout's root.
      return new ActivityWebCastBinding((ConstraintLayout) rootView, btnSearchCancel,
          constraintLayout3, etSearchBar, imvDelete, imvToHistory, imvYoutubeBack,
          imvYoutubeBrowserBack, imvYoutubeBrowserConnect, imvYoutubeBrowserForward,
          imvYoutubeBrowserHome, imvYoutubeBrowserList, imvYoutubeBrowserReload, linearLayout14,
          linearProgress, llBuzzVideo, llContent, llFacebook, llFox, llGoogle, llInstagram, llTwitch,
          llVimeo, llYoutube, loadingPageProgress, rcvHistory, relativeLayout4, relativeLayout5,
          rlAudio, rlData, rlHistory, rlPhoto, rlVideo, rlYoutubeBrowserHeader, scrollView2,
          simpleWebView, tvSizeAudio, tvSizePhoto, tvSizeVideo, view3);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null. getResourceName
    // returns a package:type/entry string and throws Resources.NotFoundException if the ID is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException, giving callers one exception type for a
    // required view that was not found, with the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
