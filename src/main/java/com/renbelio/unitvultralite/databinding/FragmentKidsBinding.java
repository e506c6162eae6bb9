/*
 * Binds the fragment_kids layout, a LinearLayout root with a content container, a loading progress
 * bar and a categories RecyclerView. bind fetches the three children in a fixed order and returns
 * a binding only when all of them are present; otherwise it throws a NullPointerException naming
 * the first missing id. inflate only creates the tree and delegates to bind.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;

public final class FragmentKidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView rvCategorias;

  private FragmentKidsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
      @NonNull ProgressBar loadingView, @NonNull RecyclerView rvCategorias) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.loadingView = loadingView;
    this.rvCategorias = rvCategorias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; when it is true, the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKidsBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // A lookup that returns null leaves id at its own value and jumps past the return to the error
    // path; for example, a missing contentView is reported even if the other two views exist.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvCategorias;
      RecyclerView rvCategorias = ViewBindings.findChildViewById(rootView, id);
      if (rvCategorias == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the layout's root to be
      // a LinearLayout.
      return new FragmentKidsBinding((LinearLayout) rootView, contentView, loadingView,
          rvCategorias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
