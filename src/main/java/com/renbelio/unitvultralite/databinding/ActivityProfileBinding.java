/*
 * Binds the views of activity_profile: inflate creates the layout, and bind looks up each button
 * and text by id and returns an object that keeps them as final fields. The root is cast to
 * ScrollView, so the layout's top element must be one or bind throws ClassCastException. A missing
 * id makes bind throw at once, so a binding either holds every view or is never created.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;

/**
 * Holds the eleven buttons and four account texts of activity_profile under a ScrollView root.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAtualizarApp;

  @NonNull
  public final Button btnConfiguracoes;

  @NonNull
  public final Button btnConfigurarDNS;

  @NonNull
  public final Button btnConteudoAdulto;

  @NonNull
  public final Button btnControleParental;

  @NonNull
  public final Button btnGerenciarConexoes;

  @NonNull
  public final Button btnLimparCache;

  @NonNull
  public final Button btnMaisOpcoes;

  @NonNull
  public final Button btnSair;

  @NonNull
  public final Button btnSobre;

  @NonNull
  public final Button btnTrocarConta;

  @NonNull
  public final TextView txtSenhaStatus;

  @NonNull
  public final TextView txtStatusConta;

  @NonNull
  public final TextView txtUsuario;

  @NonNull
  public final TextView txtVencimento;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityProfileBinding(@NonNull ScrollView rootView, @NonNull Button btnAtualizarApp,
      @NonNull Button btnConfiguracoes, @NonNull Button btnConfigurarDNS,
      @NonNull Button btnConteudoAdulto, @NonNull Button btnControleParental,
      @NonNull Button btnGerenciarConexoes, @NonNull Button btnLimparCache,
      @NonNull Button btnMaisOpcoes, @NonNull Button btnSair, @NonNull Button btnSobre,
      @NonNull Button btnTrocarConta, @NonNull TextView txtSenhaStatus,
      @NonNull TextView txtStatusConta, @NonNull TextView txtUsuario,
      @NonNull TextView txtVencimento) {
    this.rootView = rootView;
    this.btnAtualizarApp = btnAtualizarApp;
    this.btnConfiguracoes = btnConfiguracoes;
    this.btnConfigurarDNS = btnConfigurarDNS;
    this.btnConteudoAdulto = btnConteudoAdulto;
    this.btnControleParental = btnControleParental;
    this.btnGerenciarConexoes = btnGerenciarConexoes;
    this.btnLimparCache = btnLimparCache;
    this.btnMaisOpcoes = btnMaisOpcoes;
    this.btnSair = btnSair;
    this.btnSobre = btnSobre;
    this.btnTrocarConta = btnTrocarConta;
    this.txtSenhaStatus = txtSenhaStatus;
    this.txtStatusConta = txtStatusConta;
    this.txtUsuario = txtUsuario;
    this.txtVencimento = txtVencimento;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for its layout params, and the root is attached by hand when
    // asked; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a missing view throws here.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A labeled block: each lookup stores its id first, so a break leaves id holding the view that
    // was not found.
    missingId: {
      id = R.id.btnAtualizarApp;
      // findChildViewById searches the root's descendants for the id.
      Button btnAtualizarApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAtualizarApp == null) {
        break missingId;
      }

      id = R.id.btnConfiguracoes;
      Button btnConfiguracoes = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguracoes == null) {
        break missingId;
      }

      id = R.id.btnConfigurarDNS;
      Button btnConfigurarDNS = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigurarDNS == null) {
        break missingId;
      }

      id = R.id.btnConteudoAdulto;
      Button btnConteudoAdulto = ViewBindings.findChildViewById(rootView, id);
      if (btnConteudoAdulto == null) {
        break missingId;
      }

      id = R.id.btnControleParental;
      Button btnControleParental = ViewBindings.findChildViewById(rootView, id);
      if (btnControleParental == null) {
        break missingId;
      }

      id = R.id.btnGerenciarConexoes;
      Button btnGerenciarConexoes = ViewBindings.findChildViewById(rootView, id);
      if (btnGerenciarConexoes == null) {
        break missingId;
      }

      id = R.id.btnLimparCache;
      Button btnLimparCache = ViewBindings.findChildViewById(rootView, id);
      if (btnLimparCache == null) {
        break missingId;
      }

      id = R.id.btnMaisOpcoes;
      Button btnMaisOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (btnMaisOpcoes == null) {
        break missingId;
      }

      id = R.id.btnSair;
      Button btnSair = ViewBindings.findChildViewById(rootView, id);
      if (btnSair == null) {
        break missingId;
      }

      id = R.id.btnSobre;
      Button btnSobre = ViewBindings.findChildViewById(rootView, id);
      if (btnSobre == null) {
        break missingId;
      }

      id = R.id.btnTrocarConta;
      Button btnTrocarConta = ViewBindings.findChildViewById(rootView, id);
      if (btnTrocarConta == null) {
        break missingId;
      }

      // The four texts are looked up after the eleven buttons; the order only decides which
      // missing id is reported first.
      id = R.id.txtSenhaStatus;
      TextView txtSenhaStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSenhaStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusConta;
      TextView txtStatusConta = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusConta == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      id = R.id.txtVencimento;
      TextView txtVencimento = ViewBindings.findChildViewById(rootView, id);
      if (txtVencimento == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new ActivityProfileBinding((ScrollView) rootView, btnAtualizarApp, btnConfiguracoes,
          btnConfigurarDNS, btnConteudoAdulto, btnControleParental, btnGerenciarConexoes,
          btnLimparCache, btnMaisOpcoes, btnSair, btnSobre, btnTrocarConta, txtSenhaStatus,
          txtStatusConta, txtUsuario, txtVencimento);
    }
    // getResourceName gives the full resource name, with package and type, so the message names
    // the id that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
