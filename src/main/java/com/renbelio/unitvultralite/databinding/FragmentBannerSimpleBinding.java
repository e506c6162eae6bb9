/*
 * Wraps the fragment_banner_simple layout, a RelativeLayout root with three ImageViews, and
 * exposes them as final fields. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks the three up by id and either builds the holder or throws, naming the first one
 * absent.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;

/**
 * btnNext and btnPrev are ImageViews, not Buttons, so they are exposed with the ImageView API.
 */
public final class FragmentBannerSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  private FragmentBannerSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImage, @NonNull ImageView btnNext, @NonNull ImageView btnPrev) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_banner_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      // bind takes any View, but this cast requires a RelativeLayout root.
      return new FragmentBannerSimpleBinding((RelativeLayout) rootView, bannerImage, btnNext,
          btnPrev);
    }
    // id holds the failed step's id; for example, when btn_next is absent the message names
    // btn_next after banner_image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
