/*
 * Holds typed references to every view in the fragment_home_cast layout: a header include, two ad
 * widgets, an image and a text view, RelativeLayouts named for audio, photo, video and screen
 * mirroring, and LinearLayoutCompat rows for online and social entries. Callers get an instance
 * either from inflate, which inflates the layout and passes the new tree to bind, or from bind on
 * a tree they already have. bind looks up each id in a fixed order and throws on the first one it
 * cannot find, so a binding that is returned has every field set. The fields are final and
 * assigned only in the constructor, and getRoot returns the top ConstraintLayout.
 */
package com.welnoren.global.remote.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

/**
 * Instances are only worth keeping while the inflated tree they point into is in use, since each
 * field is a direct reference to a view in that tree.
 */
public final class FragmentHomeCastBinding implements ViewBinding {
    @NonNull
    public final IkmWidgetAdView adsBanner;
    @NonNull
    public final IkmWidgetAdView adsView;
    @NonNull
    public final AppCompatTextView button2;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final RelativeLayout imvAudio;
    @NonNull
    public final RelativeLayout imvPhoto;
    @NonNull
    public final RelativeLayout imvScreenMirror;
    @NonNull
    public final RelativeLayout imvVideo;
    /**
     * Not a raw view but the header layout's own binding, built from the included view by
     * ViewHeaderBinding.bind during bind.
     */
    @NonNull
    public final ViewHeaderBinding include;
    @NonNull
    public final ConstraintLayout linearLayout4;
    @NonNull
    public final LinearLayoutCompat llFacebook;
    @NonNull
    public final LinearLayoutCompat llFox;
    @NonNull
    public final LinearLayoutCompat llGoogle;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayoutCompat llImageOnline;
    @NonNull
    public final LinearLayoutCompat llInstagram;
    @NonNull
    public final LinearLayoutCompat llOnline;
    @NonNull
    public final LinearLayoutCompat llOther;
    @NonNull
    public final LinearLayoutCompat llSocial;
    @NonNull
    public final LinearLayoutCompat llTwitch;
    @NonNull
    public final LinearLayoutCompat llYoutube;
    /**
     * The same view object that bind received, cast to ConstraintLayout; getRoot hands it back
     * unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rlWebBrowser;

    public FragmentHomeCastBinding(@NonNull ConstraintLayout rootView, @NonNull IkmWidgetAdView adsBanner, @NonNull IkmWidgetAdView adsView, @NonNull AppCompatTextView button2, @NonNull ImageView imageView4, @NonNull RelativeLayout imvAudio, @NonNull RelativeLayout imvPhoto, @NonNull RelativeLayout imvScreenMirror, @NonNull RelativeLayout imvVideo, @NonNull ViewHeaderBinding include, @NonNull ConstraintLayout linearLayout4, @NonNull LinearLayoutCompat llFacebook, @NonNull LinearLayoutCompat llFox, @NonNull LinearLayoutCompat llGoogle, @NonNull LinearLayout llHeader, @NonNull LinearLayoutCompat llImageOnline, @NonNull LinearLayoutCompat llInstagram, @NonNull LinearLayoutCompat llOnline, @NonNull LinearLayoutCompat llOther, @NonNull LinearLayoutCompat llSocial, @NonNull LinearLayoutCompat llTwitch, @NonNull LinearLayoutCompat llYoutube, @NonNull ConstraintLayout rlWebBrowser) {
        this.rootView = rootView;
        this.adsBanner = adsBanner;
        this.adsView = adsView;
        this.button2 = button2;
        this.imageView4 = imageView4;
        this.imvAudio = imvAudio;
        this.imvPhoto = imvPhoto;
        this.imvScreenMirror = imvScreenMirror;
        this.imvVideo = imvVideo;
        this.include = include;
        this.linearLayout4 = linearLayout4;
        this.llFacebook = llFacebook;
        this.llFox = llFox;
        this.llGoogle = llGoogle;
        this.llHeader = llHeader;
        this.llImageOnline = llImageOnline;
        this.llInstagram = llInstagram;
        this.llOnline = llOnline;
        this.llOther = llOther;
        this.llSocial = llSocial;
        this.llTwitch = llTwitch;
        this.llYoutube = llYoutube;
        this.rlWebBrowser = rlWebBrowser;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentHomeCastBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container; the caller must add getRoot to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHomeCastBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes false for attach even when z is true so that LayoutInflater returns the layout
        // root rather than the parent; a non-null viewGroup is still used to build the root's
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.fragment_home_cast, viewGroup, false);
        // Attachment is done here by hand before bind, so bind always receives the layout root
        // whether or not the view was attached.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentHomeCastBinding bind(@NonNull View view) {
        // i is set to each id just before it is looked up, so when a lookup returns null i still
        // holds that id; for example, if adsBanner and adsView are found but button2 is not, i is
        // R.id.button2 when control falls out of the nesting to the throw.
        int i = R.id.adsBanner;
        // Lookups search the descendants of view; if the layout declared a different view type
        // under an id, the cast here would fail with a ClassCastException instead of the
        // NullPointerException below.
        IkmWidgetAdView ikmWidgetAdView = (IkmWidgetAdView) ViewBindings.findChildViewById(view, R.id.adsBanner);
        if (ikmWidgetAdView != null) {
            i = R.id.adsView;
            IkmWidgetAdView ikmWidgetAdView2 = (IkmWidgetAdView) ViewBindings.findChildViewById(view, R.id.adsView);
            if (ikmWidgetAdView2 != null) {
                i = R.id.button2;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.button2);
                if (appCompatTextView != null) {
                    i = R.id.imageView4;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView4);
                    if (imageView != null) {
                        i = R.id.imvAudio;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.imvAudio);
                        if (relativeLayout != null) {
                            i = R.id.imvPhoto;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.imvPhoto);
                            if (relativeLayout2 != null) {
                                i = R.id.imvScreenMirror;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.imvScreenMirror);
                                if (relativeLayout3 != null) {
                                    i = R.id.imvVideo;
                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.imvVideo);
                                    if (relativeLayout4 != null) {
                                        i = R.id.include;
                                        // The include is fetched as a plain View and handed to
                                        // ViewHeaderBinding.bind, which builds the header binding
                                        // from it before the remaining ids here are looked up.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.include);
                                        if (findChildViewById != null) {
                                            ViewHeaderBinding bind = ViewHeaderBinding.bind(findChildViewById);
                                            i = R.id.linearLayout4;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.linearLayout4);
                                            if (constraintLayout != null) {
                                                // Several ids are snake_case (ll_facebook) while
                                                // their fields are camelCase (llFacebook); the
                                                // lookups must use the ids as written in the layout,
                                                // not the field names.
                                                i = R.id.ll_facebook;
                                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_facebook);
                                                if (linearLayoutCompat != null) {
                                                    i = R.id.ll_fox;
                                                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_fox);
                                                    if (linearLayoutCompat2 != null) {
                                                        i = R.id.ll_google;
                                                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_google);
                                                        if (linearLayoutCompat3 != null) {
                                                            // Unlike its ll_ neighbours this id is camelCase and
                                                            // the view is a plain LinearLayout rather than
                                                            // LinearLayoutCompat, so a layout edit that changes
                                                            // either would make this lookup fail.
                                                            i = R.id.llHeader;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llHeader);
                                                            if (linearLayout != null) {
                                                                i = R.id.ll_image_online;
                                                                LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_image_online);
                                                                if (linearLayoutCompat4 != null) {
                                                                    i = R.id.ll_instagram;
                                                                    LinearLayoutCompat linearLayoutCompat5 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_instagram);
                                                                    if (linearLayoutCompat5 != null) {
                                                                        i = R.id.ll_online;
                                                                        LinearLayoutCompat linearLayoutCompat6 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_online);
                                                                        if (linearLayoutCompat6 != null) {
                                                                            i = R.id.ll_other;
                                                                            LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_other);
                                                                            if (linearLayoutCompat7 != null) {
                                                                                i = R.id.ll_social;
                                                                                LinearLayoutCompat linearLayoutCompat8 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_social);
                                                                                if (linearLayoutCompat8 != null) {
                                                                                    i = R.id.ll_twitch;
                                                                                    LinearLayoutCompat linearLayoutCompat9 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_twitch);
                                                                                    if (linearLayoutCompat9 != null) {
                                                                                        i = R.id.ll_youtube;
                                                                                        LinearLayoutCompat linearLayoutCompat10 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_youtube);
                                                                                        if (linearLayoutCompat10 != null) {
                                                                                            i = R.id.rlWebBrowser;
                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rlWebBrowser);
                                                                                            if (constraintLayout2 != null) {
                                                                                                // Reached only when all 22 lookups succeeded; view
                                                                                                // itself is cast to ConstraintLayout here, so the
                                                                                                // layout's top element has to be one.
                                                                                                return new FragmentHomeCastBinding((ConstraintLayout) view, ikmWidgetAdView, ikmWidgetAdView2, appCompatTextView, imageView, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, bind, constraintLayout, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, linearLayout, linearLayoutCompat4, linearLayoutCompat5, linearLayoutCompat6, linearLayoutCompat7, linearLayoutCompat8, linearLayoutCompat9, linearLayoutCompat10, constraintLayout2);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through the nested ifs to this line; getResourceName turns i
        // into its full name in package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
