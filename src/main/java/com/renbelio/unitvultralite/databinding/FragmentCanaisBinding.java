/*
 * Exposes the eighteen views of the fragment_canais layout as final fields on an abstract
 * ViewDataBinding subclass. Instances come from the inflate and bind factories, which delegate to
 * ViewDataBinding and DataBindingUtil with R.layout.fragment_canais and cast the result to this
 * type. The overloads without a component argument supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads that take one explicitly. Unlike the plain view holders,
 * this class performs no per-view null checks; the constructor stores whatever references it is
 * given.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.renbelio.unitvultralite.R;

/**
 * Abstract, so it is never constructed directly; the object returned by the factories is whatever
 * ViewDataBinding creates for fragment_canais, seen through this type.
 */
public abstract class FragmentCanaisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnEpgToggle;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnToggleControls;

  @NonNull
  public final ImageView btnVolume;

  @NonNull
  public final LinearLayout controlButtons;

  @NonNull
  public final LinearLayout epgOverlay;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageView iconChannel;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final RecyclerView recyclerCanais;

  @NonNull
  public final RecyclerView recyclerCategorias;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final TextView txtEpgAgora;

  @NonNull
  public final TextView txtEpgProximo;

  @NonNull
  public final TextView txtNomeCanal;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, and the
   * remaining eighteen arguments are stored in declaration order with no checks, so their order
   * must match the fields.
   */
  protected FragmentCanaisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnEpgToggle, ImageView btnFavorite, ImageView btnFilter, ImageView btnFullscreen,
      ImageView btnToggleControls, ImageView btnVolume, LinearLayout controlButtons,
      LinearLayout epgOverlay, PlayerView exoPlayerView, ImageView iconChannel,
      LinearLayout leftPanel, LinearLayout loadingOverlay, RecyclerView recyclerCanais,
      RecyclerView recyclerCategorias, ConstraintLayout rightPanel, TextView txtEpgAgora,
      TextView txtEpgProximo, TextView txtNomeCanal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEpgToggle = btnEpgToggle;
    this.btnFavorite = btnFavorite;
    this.btnFilter = btnFilter;
    this.btnFullscreen = btnFullscreen;
    this.btnToggleControls = btnToggleControls;
    this.btnVolume = btnVolume;
    this.controlButtons = controlButtons;
    this.epgOverlay = epgOverlay;
    this.exoPlayerView = exoPlayerView;
    this.iconChannel = iconChannel;
    this.leftPanel = leftPanel;
    this.loadingOverlay = loadingOverlay;
    this.recyclerCanais = recyclerCanais;
    this.recyclerCategorias = recyclerCategorias;
    this.rightPanel = rightPanel;
    this.txtEpgAgora = txtEpgAgora;
    this.txtEpgProximo = txtEpgProximo;
    this.txtNomeCanal = txtNomeCanal;
  }

  @NonNull
  public static FragmentCanaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default component so callers need not use the deprecated overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag are passed through, so unlike the view-binding holders the attach
    // decision is left to ViewDataBinding's inflation.
    return ViewDataBinding.<FragmentCanaisBinding>inflateInternal(inflater, R.layout.fragment_canais, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCanaisBinding inflate(@NonNull LayoutInflater inflater) {
    // Path taken: this overload, then inflate(inflater, component), then inflateInternal with a
    // null parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCanaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCanaisBinding>inflateInternal(inflater, R.layout.fragment_canais, null, false, component);
  }

  public static FragmentCanaisBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, supplying the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCanaisBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result to
    // FragmentCanaisBinding.
    return (FragmentCanaisBinding)bind(component, view, R.layout.fragment_canais);
  }
}
