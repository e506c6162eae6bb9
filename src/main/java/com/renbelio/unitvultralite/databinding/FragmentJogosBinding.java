/*
 * Binds the fragment_jogos layout under a LinearLayout root: a URL bar with a text field and load
 * button, a WebView, and a loading container with an image, text and progress bar. inflate creates
 * the view tree and hands its root to bind. bind checks each required child in turn and either
 * returns a binding holding all of them or throws a NullPointerException naming the first missing
 * id. The root is stored twice, as rootView for getRoot and as the public jogosRoot.
 */
package com.renbelio.unitvultralite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;

public final class FragmentJogosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCarregar;

  @NonNull
  public final EditText edtUrl;

  /**
   * The same object that getRoot returns, filled from the root itself rather than by a lookup.
   */
  @NonNull
  public final LinearLayout jogosRoot;

  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout urlBar;

  @NonNull
  public final WebView webView;

  private FragmentJogosBinding(@NonNull LinearLayout rootView, @NonNull Button btnCarregar,
      @NonNull EditText edtUrl, @NonNull LinearLayout jogosRoot,
      @NonNull RelativeLayout loadingContainer, @NonNull ImageView loadingImage,
      @NonNull TextView loadingText, @NonNull ProgressBar progress, @NonNull LinearLayout urlBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCarregar = btnCarregar;
    this.edtUrl = edtUrl;
    this.jogosRoot = jogosRoot;
    this.loadingContainer = loadingContainer;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
    this.progress = progress;
    this.urlBar = urlBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards, so a null parent is
    // only a problem when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_jogos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJogosBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = R.id.btnCarregar;
      Button btnCarregar = ViewBindings.findChildViewById(rootView, id);
      if (btnCarregar == null) {
        break missingId;
      }

      id = R.id.edtUrl;
      EditText edtUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtUrl == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so this step cannot break out; the cast
      // throws ClassCastException if the root is not a LinearLayout. id still holds edtUrl's id
      // here and is replaced before the next check.
      LinearLayout jogosRoot = (LinearLayout) rootView;

      id = R.id.loadingContainer;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The resource id is url_bar while the field is urlBar, so a missing view here is reported
      // under the name url_bar.
      id = R.id.url_bar;
      LinearLayout urlBar = ViewBindings.findChildViewById(rootView, id);
      if (urlBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentJogosBinding((LinearLayout) rootView, btnCarregar, edtUrl, jogosRoot,
          loadingContainer, loadingImage, loadingText, progress, urlBar, webView);
    }
    // Reached only when a lookup broke out; the resource name puts a readable id into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
