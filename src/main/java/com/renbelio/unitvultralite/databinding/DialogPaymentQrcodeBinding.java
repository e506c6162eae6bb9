/*
 * Wraps the dialog_payment_qrcode layout: a LinearLayout root with two Buttons, an ImageView and
 * two TextViews, exposed as final fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds each child by id and either returns a complete holder or throws, naming
 * the first child it could not find. bind also works on a view that was inflated by other means.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;

/**
 * Instances come only from bind, so all five child fields are always populated together.
 */
public final class DialogPaymentQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFecharPayment;

  @NonNull
  public final Button btnVerificarPagamento;

  @NonNull
  public final ImageView imgQrCodePayment;

  @NonNull
  public final TextView txtMessagePayment;

  @NonNull
  public final TextView txtTempoRestante;

  private DialogPaymentQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFecharPayment, @NonNull Button btnVerificarPagamento,
      @NonNull ImageView imgQrCodePayment, @NonNull TextView txtMessagePayment,
      @NonNull TextView txtTempoRestante) {
    this.rootView = rootView;
    this.btnFecharPayment = btnFecharPayment;
    this.btnVerificarPagamento = btnVerificarPagamento;
    this.imgQrCodePayment = imgQrCodePayment;
    this.txtMessagePayment = txtMessagePayment;
    this.txtTempoRestante = txtTempoRestante;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned View as the layout's own root, so bind
    // receives it directly; the optional addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_payment_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException if a child or the root
   * has an unexpected type.
   */
  @NonNull
  public static DialogPaymentQrcodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnFecharPayment;
      Button btnFecharPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnFecharPayment == null) {
        break missingId;
      }

      id = R.id.btnVerificarPagamento;
      Button btnVerificarPagamento = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificarPagamento == null) {
        break missingId;
      }

      id = R.id.imgQrCodePayment;
      // With the ImageView type requested here, a view with this id that is not an ImageView fails
      // on assignment rather than being skipped.
      ImageView imgQrCodePayment = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCodePayment == null) {
        break missingId;
      }

      id = R.id.txtMessagePayment;
      TextView txtMessagePayment = ViewBindings.findChildViewById(rootView, id);
      if (txtMessagePayment == null) {
        break missingId;
      }

      id = R.id.txtTempoRestante;
      TextView txtTempoRestante = ViewBindings.findChildViewById(rootView, id);
      if (txtTempoRestante == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; bind accepts any View, so the check happens only
      // at this cast.
      return new DialogPaymentQrcodeBinding((LinearLayout) rootView, btnFecharPayment,
          btnVerificarPagamento, imgQrCodePayment, txtMessagePayment, txtTempoRestante);
    }
    // id still holds the value from the step that broke out; for example, a layout lacking
    // txtTempoRestante passes four lookups and is reported as txtTempoRestante.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
