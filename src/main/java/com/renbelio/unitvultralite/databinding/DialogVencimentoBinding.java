/*
 * Wraps the dialog_vencimento layout, a LinearLayout root with a Button, a QRCodeView and two
 * TextViews, exposed as final fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the four children by id and returns a holder only when all are present;
 * otherwise it throws, naming the first missing id.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;
import com.renbelio.unitvultralite.views.QRCodeView;

/**
 * Holds references only; getRoot returns the LinearLayout that bind cast and checked.
 */
public final class DialogVencimentoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOkVencimento;

  @NonNull
  public final QRCodeView sideImage;

  @NonNull
  public final TextView txtMensagemVencimento;

  @NonNull
  public final TextView txtQRCodeLabel;

  private DialogVencimentoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOkVencimento,
      @NonNull QRCodeView sideImage, @NonNull TextView txtMensagemVencimento,
      @NonNull TextView txtQRCodeLabel) {
    this.rootView = rootView;
    this.btnOkVencimento = btnOkVencimento;
    this.sideImage = sideImage;
    this.txtMensagemVencimento = txtMensagemVencimento;
    this.txtQRCodeLabel = txtQRCodeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVencimentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVencimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; the addView below does the
    // attaching and fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vencimento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVencimentoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnOkVencimento;
      Button btnOkVencimento = ViewBindings.findChildViewById(rootView, id);
      if (btnOkVencimento == null) {
        break missingId;
      }

      id = R.id.sideImage;
      // The variable's type drives the lookup, so a view with id sideImage that is not a
      // QRCodeView causes a ClassCastException, not a null.
      QRCodeView sideImage = ViewBindings.findChildViewById(rootView, id);
      if (sideImage == null) {
        break missingId;
      }

      id = R.id.txtMensagemVencimento;
      TextView txtMensagemVencimento = ViewBindings.findChildViewById(rootView, id);
      if (txtMensagemVencimento == null) {
        break missingId;
      }

      id = R.id.txtQRCodeLabel;
      TextView txtQRCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtQRCodeLabel == null) {
        break missingId;
      }

      // A non-LinearLayout root fails here with a ClassCastException after all four children were
      // found.
      return new DialogVencimentoBinding((LinearLayout) rootView, btnOkVencimento, sideImage,
          txtMensagemVencimento, txtQRCodeLabel);
    }
    // id is left at the step that broke out; if only txtQRCodeLabel is absent, the first three
    // lookups pass and that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
