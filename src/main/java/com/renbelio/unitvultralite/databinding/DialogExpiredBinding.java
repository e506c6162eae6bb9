/*
 * Wraps the dialog_expired layout, a ConstraintLayout root with eleven required children: four
 * Buttons, one plain View, one ImageView and five TextViews. Both inflate overloads inflate the
 * layout and hand the root to bind. bind checks the children one by one in declaration order and,
 * only when all are present, passes them to the private constructor in that same order. A missing
 * child ends binding with a NullPointerException that names its id.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;

/**
 * All eleven child fields are final and non-null once constructed, and getRoot returns the
 * ConstraintLayout that was checked and cast in bind.
 */
public final class DialogExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGerarQrCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRecarregar;

  @NonNull
  public final Button btnSair;

  /**
   * Typed as plain View, so any widget carrying the glassOverlay id satisfies the lookup; only its
   * presence is required.
   */
  @NonNull
  public final View glassOverlay;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView txtContador;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtUsuarioLogado;

  @NonNull
  public final TextView txtVencimento;

  /**
   * The argument order must match the call at the end of bind, since several parameters share a
   * type and a swap would still compile.
   */
  private DialogExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGerarQrCode,
      @NonNull Button btnLogin, @NonNull Button btnRecarregar, @NonNull Button btnSair,
      @NonNull View glassOverlay, @NonNull ImageView imgQrCode, @NonNull TextView txtContador,
      @NonNull TextView txtMessage, @NonNull TextView txtStatus, @NonNull TextView txtUsuarioLogado,
      @NonNull TextView txtVencimento) {
    this.rootView = rootView;
    this.btnGerarQrCode = btnGerarQrCode;
    this.btnLogin = btnLogin;
    this.btnRecarregar = btnRecarregar;
    this.btnSair = btnSair;
    this.glassOverlay = glassOverlay;
    this.imgQrCode = imgQrCode;
    this.txtContador = txtContador;
    this.txtMessage = txtMessage;
    this.txtStatus = txtStatus;
    this.txtUsuarioLogado = txtUsuarioLogado;
    this.txtVencimento = txtVencimento;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params because attachToRoot is false; attachment is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpiredBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnGerarQrCode;
      Button btnGerarQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGerarQrCode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRecarregar;
      Button btnRecarregar = ViewBindings.findChildViewById(rootView, id);
      if (btnRecarregar == null) {
        break missingId;
      }

      id = R.id.btnSair;
      Button btnSair = ViewBindings.findChildViewById(rootView, id);
      if (btnSair == null) {
        break missingId;
      }

      id = R.id.glassOverlay;
      // Unlike the typed lookups around it, this one cannot fail on type, only on absence.
      View glassOverlay = ViewBindings.findChildViewById(rootView, id);
      if (glassOverlay == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.txtContador;
      TextView txtContador = ViewBindings.findChildViewById(rootView, id);
      if (txtContador == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtUsuarioLogado;
      TextView txtUsuarioLogado = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuarioLogado == null) {
        break missingId;
      }

      id = R.id.txtVencimento;
      TextView txtVencimento = ViewBindings.findChildViewById(rootView, id);
      if (txtVencimento == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type causes a ClassCastException
      // here even after every child was found.
      return new DialogExpiredBinding((ConstraintLayout) rootView, btnGerarQrCode, btnLogin,
          btnRecarregar, btnSair, glassOverlay, imgQrCode, txtContador, txtMessage, txtStatus,
          txtUsuarioLogado, txtVencimento);
    }
    // Only reached via break, so id is the id whose lookup returned null; for example, if only
    // txtVencimento is absent, all ten earlier lookups pass and the exception names txtVencimento.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
