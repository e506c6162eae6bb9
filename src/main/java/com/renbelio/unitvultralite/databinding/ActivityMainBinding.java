/*
 * Wraps the view tree inflated from the activity_main layout and exposes each required child as a
 * typed, final field, so callers skip repeated findViewById lookups. Control runs from either
 * inflate overload into bind. bind searches the tree for every required ID in a fixed order and
 * calls the private constructor only when all of them were found. A missing view stops the search
 * at the first absent ID and ends in a NullPointerException naming that resource, so a binding
 * that is returned never holds a null field. The class stores references to existing views only
 * and keeps no other state.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;
import com.renbelio.unitvultralite.views.BackgroundView;
import com.renbelio.unitvultralite.views.LogoView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances never
 * change after construction because every field is final and is assigned once in the private
 * constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout before storing it here, so the top element of the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the matching R.id constant. The declared type is
   * the type bind asks for, so callers can use a field without casting; underscored IDs such as
   * container_bottom map to camel-case names such as containerBottom.
   */
  @NonNull
  public final ConstraintLayout btnCanais;

  /**
   * btnChangeDns and btnSearch are declared as ImageView, while the other btn fields are
   * ConstraintLayouts, so code that treats the btn fields alike must allow for both types.
   */
  @NonNull
  public final ImageView btnChangeDns;

  @NonNull
  public final ConstraintLayout btnDestaqueSlc;

  @NonNull
  public final ConstraintLayout btnFilmes;

  @NonNull
  public final ConstraintLayout btnJogos;

  @NonNull
  public final ConstraintLayout btnKids;

  @NonNull
  public final ConstraintLayout btnNovidadesSlc;

  @NonNull
  public final ConstraintLayout btnPaySlc;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ConstraintLayout btnSeries;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView iconVencimento;

  /**
   * LogoView here and BackgroundView for imgBackground are the app's own view classes, and bind
   * requires the views under those IDs to be instances of them.
   */
  @NonNull
  public final LogoView imageSlclogo;

  @NonNull
  public final ImageView imageViewCanais;

  @NonNull
  public final ImageView imageViewFilmes;

  @NonNull
  public final ImageView imageViewFutebol;

  @NonNull
  public final ImageView imageViewInfantil;

  @NonNull
  public final ImageView imageViewPromo;

  @NonNull
  public final ImageView imageViewRenovar;

  @NonNull
  public final ImageView imageViewSair;

  @NonNull
  public final ImageView imageViewSeries;

  @NonNull
  public final ImageView imageViewTopFilmes;

  @NonNull
  public final ImageView imageViewUsuario;

  @NonNull
  public final BackgroundView imgBackground;

  @NonNull
  public final ImageView imgReload;

  /**
   * Despite its img prefix, imgSair is typed as a ConstraintLayout, while the ImageView and
   * TextView with the same suffix are imageViewSair and textViewSair.
   */
  @NonNull
  public final ConstraintLayout imgSair;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final ConstraintLayout inUsuario;

  @NonNull
  public final ConstraintLayout logoContainer;

  @NonNull
  public final NestedScrollView navigationButtons;

  @NonNull
  public final TextView textViewCanais;

  @NonNull
  public final TextView textViewFilmes;

  @NonNull
  public final TextView textViewFutebol;

  @NonNull
  public final TextView textViewInfantil;

  @NonNull
  public final TextView textViewPromo;

  @NonNull
  public final TextView textViewRenovar;

  @NonNull
  public final TextView textViewSair;

  @NonNull
  public final TextView textViewSeries;

  @NonNull
  public final TextView textViewTopFilmes;

  @NonNull
  public final TextView textViewUsuario;

  @NonNull
  public final TextView txtDataAtual;

  @NonNull
  public final TextView txtHoraAtual;

  @NonNull
  public final TextView txtVencimento;

  /**
   * vencimentoContainer and weatherTimeContainer are the last two lookups in bind. Either one is
   * reported as missing only when every view looked up before it was found.
   */
  @NonNull
  public final LinearLayout vencimentoContainer;

  @NonNull
  public final LinearLayout weatherTimeContainer;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after each lookup
   * returned a non-null view. Many adjacent parameters share a type, such as the runs of ImageView
   * and TextView, so swapping two of them still compiles but binds views to the wrong fields.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCanais, @NonNull ImageView btnChangeDns,
      @NonNull ConstraintLayout btnDestaqueSlc, @NonNull ConstraintLayout btnFilmes,
      @NonNull ConstraintLayout btnJogos, @NonNull ConstraintLayout btnKids,
      @NonNull ConstraintLayout btnNovidadesSlc, @NonNull ConstraintLayout btnPaySlc,
      @NonNull ImageView btnSearch, @NonNull ConstraintLayout btnSeries,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout containerBottom,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView iconVencimento,
      @NonNull LogoView imageSlclogo, @NonNull ImageView imageViewCanais,
      @NonNull ImageView imageViewFilmes, @NonNull ImageView imageViewFutebol,
      @NonNull ImageView imageViewInfantil, @NonNull ImageView imageViewPromo,
      @NonNull ImageView imageViewRenovar, @NonNull ImageView imageViewSair,
      @NonNull ImageView imageViewSeries, @NonNull ImageView imageViewTopFilmes,
      @NonNull ImageView imageViewUsuario, @NonNull BackgroundView imgBackground,
      @NonNull ImageView imgReload, @NonNull ConstraintLayout imgSair, @NonNull ImageView imgWifi,
      @NonNull ConstraintLayout inUsuario, @NonNull ConstraintLayout logoContainer,
      @NonNull NestedScrollView navigationButtons, @NonNull TextView textViewCanais,
      @NonNull TextView textViewFilmes, @NonNull TextView textViewFutebol,
      @NonNull TextView textViewInfantil, @NonNull TextView textViewPromo,
      @NonNull TextView textViewRenovar, @NonNull TextView textViewSair,
      @NonNull TextView textViewSeries, @NonNull TextView textViewTopFilmes,
      @NonNull TextView textViewUsuario, @NonNull TextView txtDataAtual,
      @NonNull TextView txtHoraAtual, @NonNull TextView txtVencimento,
      @NonNull LinearLayout vencimentoContainer, @NonNull LinearLayout weatherTimeContainer) {
    this.rootView = rootView;
    this.btnCanais = btnCanais;
    this.btnChangeDns = btnChangeDns;
    this.btnDestaqueSlc = btnDestaqueSlc;
    this.btnFilmes = btnFilmes;
    this.btnJogos = btnJogos;
    this.btnKids = btnKids;
    this.btnNovidadesSlc = btnNovidadesSlc;
    this.btnPaySlc = btnPaySlc;
    this.btnSearch = btnSearch;
    this.btnSeries = btnSeries;
    this.constraintLayout = constraintLayout;
    this.containerBottom = containerBottom;
    this.fragmentContainer = fragmentContainer;
    this.iconVencimento = iconVencimento;
    this.imageSlclogo = imageSlclogo;
    this.imageViewCanais = imageViewCanais;
    this.imageViewFilmes = imageViewFilmes;
    this.imageViewFutebol = imageViewFutebol;
    this.imageViewInfantil = imageViewInfantil;
    this.imageViewPromo = imageViewPromo;
    this.imageViewRenovar = imageViewRenovar;
    this.imageViewSair = imageViewSair;
    this.imageViewSeries = imageViewSeries;
    this.imageViewTopFilmes = imageViewTopFilmes;
    this.imageViewUsuario = imageViewUsuario;
    this.imgBackground = imgBackground;
    this.imgReload = imgReload;
    this.imgSair = imgSair;
    this.imgWifi = imgWifi;
    this.inUsuario = inUsuario;
    this.logoContainer = logoContainer;
    this.navigationButtons = navigationButtons;
    this.textViewCanais = textViewCanais;
    this.textViewFilmes = textViewFilmes;
    this.textViewFutebol = textViewFutebol;
    this.textViewInfantil = textViewInfantil;
    this.textViewPromo = textViewPromo;
    this.textViewRenovar = textViewRenovar;
    this.textViewSair = textViewSair;
    this.textViewSeries = textViewSeries;
    this.textViewTopFilmes = textViewTopFilmes;
    this.textViewUsuario = textViewUsuario;
    this.txtDataAtual = txtDataAtual;
    this.txtHoraAtual = txtHoraAtual;
    this.txtVencimento = txtVencimento;
    this.vencimentoContainer = vencimentoContainer;
    this.weatherTimeContainer = weatherTimeContainer;
  }

  /**
   * Returns the same view that bind received. The return type is narrowed from View to
   * ConstraintLayout, so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater cannot generate layout
   * parameters for the root element, so the root gets none until it is placed in a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so inflate returns the new root rather than the
    // parent and bind receives the layout's own top view. Passing parent still lets the inflater
    // build layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception is thrown
    // after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one returned by inflate. The lookups
   * search under rootView, and rootView itself must be the layout's ConstraintLayout root.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported below.
    int id;
    // The labeled block lets every failed check jump to the shared error code with a single break
    // instead of repeating a throw. id is declared outside the block so its last value survives
    // the jump.
    missingId: {
      id = R.id.btnCanais;
      // findChildViewById is generic, and its result type is taken from the variable it is
      // assigned to. If a view with this ID exists but is of another class, the assignment throws
      // ClassCastException instead of yielding null.
      ConstraintLayout btnCanais = ViewBindings.findChildViewById(rootView, id);
      if (btnCanais == null) {
        break missingId;
      }

      id = R.id.btnChangeDns;
      ImageView btnChangeDns = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDns == null) {
        break missingId;
      }

      id = R.id.btnDestaqueSlc;
      ConstraintLayout btnDestaqueSlc = ViewBindings.findChildViewById(rootView, id);
      if (btnDestaqueSlc == null) {
        break missingId;
      }

      id = R.id.btnFilmes;
      ConstraintLayout btnFilmes = ViewBindings.findChildViewById(rootView, id);
      if (btnFilmes == null) {
        break missingId;
      }

      id = R.id.btnJogos;
      ConstraintLayout btnJogos = ViewBindings.findChildViewById(rootView, id);
      if (btnJogos == null) {
        break missingId;
      }

      id = R.id.btnKids;
      ConstraintLayout btnKids = ViewBindings.findChildViewById(rootView, id);
      if (btnKids == null) {
        break missingId;
      }

      id = R.id.btnNovidadesSlc;
      ConstraintLayout btnNovidadesSlc = ViewBindings.findChildViewById(rootView, id);
      if (btnNovidadesSlc == null) {
        break missingId;
      }

      id = R.id.btnPaySlc;
      ConstraintLayout btnPaySlc = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySlc == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSeries;
      ConstraintLayout btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The R.id constant keeps the layout's underscored spelling, while the local and field use
      // camel case. Renaming the ID in the layout requires changing this constant as well.
      id = R.id.container_bottom;
      ConstraintLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.icon_vencimento;
      ImageView iconVencimento = ViewBindings.findChildViewById(rootView, id);
      if (iconVencimento == null) {
        break missingId;
      }

      id = R.id.image_slclogo;
      LogoView imageSlclogo = ViewBindings.findChildViewById(rootView, id);
      if (imageSlclogo == null) {
        break missingId;
      }

      id = R.id.imageViewCanais;
      ImageView imageViewCanais = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCanais == null) {
        break missingId;
      }

      id = R.id.imageViewFilmes;
      ImageView imageViewFilmes = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilmes == null) {
        break missingId;
      }

      id = R.id.imageViewFutebol;
      ImageView imageViewFutebol = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFutebol == null) {
        break missingId;
      }

      id = R.id.imageViewInfantil;
      ImageView imageViewInfantil = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfantil == null) {
        break missingId;
      }

      id = R.id.imageViewPromo;
      ImageView imageViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPromo == null) {
        break missingId;
      }

      id = R.id.imageViewRenovar;
      ImageView imageViewRenovar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRenovar == null) {
        break missingId;
      }

      id = R.id.imageViewSair;
      ImageView imageViewSair = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSair == null) {
        break missingId;
      }

      id = R.id.imageViewSeries;
      ImageView imageViewSeries = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeries == null) {
        break missingId;
      }

      id = R.id.imageViewTopFilmes;
      ImageView imageViewTopFilmes = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTopFilmes == null) {
        break missingId;
      }

      id = R.id.imageViewUsuario;
      ImageView imageViewUsuario = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUsuario == null) {
        break missingId;
      }

      // The view found under this ID must be a BackgroundView, not a plain ImageView, for the
      // assignment to succeed.
      id = R.id.imgBackground;
      BackgroundView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgReload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.imgSair;
      ConstraintLayout imgSair = ViewBindings.findChildViewById(rootView, id);
      if (imgSair == null) {
        break missingId;
      }

      id = R.id.imgWifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.inUsuario;
      ConstraintLayout inUsuario = ViewBindings.findChildViewById(rootView, id);
      if (inUsuario == null) {
        break missingId;
      }

      id = R.id.logo_container;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      // NestedScrollView comes from androidx.core, so the view under this ID must be that class. A
      // platform ScrollView would fail the implicit cast on this assignment.
      id = R.id.navigation_buttons;
      NestedScrollView navigationButtons = ViewBindings.findChildViewById(rootView, id);
      if (navigationButtons == null) {
        break missingId;
      }

      id = R.id.textViewCanais;
      TextView textViewCanais = ViewBindings.findChildViewById(rootView, id);
      if (textViewCanais == null) {
        break missingId;
      }

      id = R.id.textViewFilmes;
      TextView textViewFilmes = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilmes == null) {
        break missingId;
      }

      id = R.id.textViewFutebol;
      TextView textViewFutebol = ViewBindings.findChildViewById(rootView, id);
      if (textViewFutebol == null) {
        break missingId;
      }

      id = R.id.textViewInfantil;
      TextView textViewInfantil = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfantil == null) {
        break missingId;
      }

      id = R.id.textViewPromo;
      TextView textViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromo == null) {
        break missingId;
      }

      id = R.id.textViewRenovar;
      TextView textViewRenovar = ViewBindings.findChildViewById(rootView, id);
      if (textViewRenovar == null) {
        break missingId;
      }

      id = R.id.textViewSair;
      TextView textViewSair = ViewBindings.findChildViewById(rootView, id);
      if (textViewSair == null) {
        break missingId;
      }

      id = R.id.textViewSeries;
      TextView textViewSeries = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeries == null) {
        break missingId;
      }

      id = R.id.textViewTopFilmes;
      TextView textViewTopFilmes = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopFilmes == null) {
        break missingId;
      }

      id = R.id.textViewUsuario;
      TextView textViewUsuario = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsuario == null) {
        break missingId;
      }

      id = R.id.txtDataAtual;
      TextView txtDataAtual = ViewBindings.findChildViewById(rootView, id);
      if (txtDataAtual == null) {
        break missingId;
      }

      id = R.id.txtHoraAtual;
      TextView txtHoraAtual = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraAtual == null) {
        break missingId;
      }

      id = R.id.txtVencimento;
      TextView txtVencimento = ViewBindings.findChildViewById(rootView, id);
      if (txtVencimento == null) {
        break missingId;
      }

      id = R.id.vencimento_container;
      LinearLayout vencimentoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vencimentoContainer == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every required ID resolved to a
      // view of the expected type.
      id = R.id.weather_time_container;
      LinearLayout weatherTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherTimeContainer == null) {
        break missingId;
      }

      // The cast of rootView is checked only at run time. A root that is not a ConstraintLayout
      // throws ClassCastException here, after all the lookups have already succeeded. The
      // arguments follow the constructor's parameter order exactly.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnCanais, btnChangeDns,
          btnDestaqueSlc, btnFilmes, btnJogos, btnKids, btnNovidadesSlc, btnPaySlc, btnSearch,
          btnSeries, constraintLayout, containerBottom, fragmentContainer, iconVencimento,
          imageSlclogo, imageViewCanais, imageViewFilmes, imageViewFutebol, imageViewInfantil,
          imageViewPromo, imageViewRenovar, imageViewSair, imageViewSeries, imageViewTopFilmes,
          imageViewUsuario, imgBackground, imgReload, imgSair, imgWifi, inUsuario, logoContainer,
          navigationButtons, textViewCanais, textViewFilmes, textViewFutebol, textViewInfantil,
          textViewPromo, textViewRenovar, textViewSair, textViewSeries, textViewTopFilmes,
          textViewUsuario, txtDataAtual, txtHoraAtual, txtVencimento, vencimentoContainer,
          weatherTimeContainer);
    }
    // This line is reached only through a break, so id still holds the last ID tried, which is the
    // first one that was not found. getResourceName returns "package:type/entry". A missing
    // btnCanais gives "Missing required view with ID:
    // com.renbelio.unitvultralite:id/btnCanais".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException fits the @NonNull contract on every field. Code that must survive a
    // mismatched layout has to catch it around bind or either inflate overload, because no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
