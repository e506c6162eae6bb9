/*
 * Holds typed references to the views of the fragment_destaques layout: a hero card with backdrop,
 * poster and texts, six image cards with their images, a Top 10 list and a scroll container.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up every
 * required child by id in a fixed order and either returns a fully populated binding or throws.
 * The root is exposed both through getRoot and as top10Root, so both name the same
 * ConstraintLayout. All fields are final, so each binding stays tied to the views found when it
 * was built.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbelio.unitvultralite.R;

public final class FragmentDestaquesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView heroCard;

  @NonNull
  public final LinearLayout horizontalImagesContainer;

  @NonNull
  public final CardView imageCard1;

  @NonNull
  public final CardView imageCard2;

  @NonNull
  public final CardView imageCard3;

  @NonNull
  public final CardView imageCard4;

  @NonNull
  public final CardView imageCard5;

  @NonNull
  public final CardView imageCard6;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout imagesHorizontalLayout;

  @NonNull
  public final ImageView ivHeroBackdrop;

  @NonNull
  public final ImageView ivHeroPoster;

  @NonNull
  public final RecyclerView rvTop10;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final ConstraintLayout top10Root;

  @NonNull
  public final TextView tvAddedInfo;

  @NonNull
  public final TextView tvHeroOverview;

  @NonNull
  public final TextView tvHeroRating;

  @NonNull
  public final TextView tvHeroSubtitle;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentDestaquesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView heroCard,
      @NonNull LinearLayout horizontalImagesContainer, @NonNull CardView imageCard1,
      @NonNull CardView imageCard2, @NonNull CardView imageCard3, @NonNull CardView imageCard4,
      @NonNull CardView imageCard5, @NonNull CardView imageCard6, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull LinearLayout imagesHorizontalLayout, @NonNull ImageView ivHeroBackdrop,
      @NonNull ImageView ivHeroPoster, @NonNull RecyclerView rvTop10,
      @NonNull NestedScrollView scrollContent, @NonNull ConstraintLayout top10Root,
      @NonNull TextView tvAddedInfo, @NonNull TextView tvHeroOverview,
      @NonNull TextView tvHeroRating, @NonNull TextView tvHeroSubtitle,
      @NonNull TextView tvHeroTitle, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.heroCard = heroCard;
    this.horizontalImagesContainer = horizontalImagesContainer;
    this.imageCard1 = imageCard1;
    this.imageCard2 = imageCard2;
    this.imageCard3 = imageCard3;
    this.imageCard4 = imageCard4;
    this.imageCard5 = imageCard5;
    this.imageCard6 = imageCard6;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imagesHorizontalLayout = imagesHorizontalLayout;
    this.ivHeroBackdrop = ivHeroBackdrop;
    this.ivHeroPoster = ivHeroPoster;
    this.rvTop10 = rvTop10;
    this.scrollContent = scrollContent;
    this.top10Root = top10Root;
    this.tvAddedInfo = tvAddedInfo;
    this.tvHeroOverview = tvHeroOverview;
    this.tvHeroRating = tvHeroRating;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroTitle = tvHeroTitle;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDestaquesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDestaquesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent.
    // Attaching is done separately below, and parent must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_destaques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDestaquesBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed; reaching the return inside the block means every lookup succeeded.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported.
      // For example, if heroCard is found but horizontalImagesContainer is not, the exception
      // names horizontalImagesContainer even if later ids are missing too.
      id = R.id.heroCard;
      // The result is assigned to the declared type without a check, so a view of another class
      // under this id fails with ClassCastException rather than with the missing-view error.
      CardView heroCard = ViewBindings.findChildViewById(rootView, id);
      if (heroCard == null) {
        break missingId;
      }

      id = R.id.horizontalImagesContainer;
      LinearLayout horizontalImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalImagesContainer == null) {
        break missingId;
      }

      id = R.id.imageCard1;
      CardView imageCard1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard1 == null) {
        break missingId;
      }

      id = R.id.imageCard2;
      CardView imageCard2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard2 == null) {
        break missingId;
      }

      id = R.id.imageCard3;
      CardView imageCard3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard3 == null) {
        break missingId;
      }

      id = R.id.imageCard4;
      CardView imageCard4 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard4 == null) {
        break missingId;
      }

      id = R.id.imageCard5;
      CardView imageCard5 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard5 == null) {
        break missingId;
      }

      id = R.id.imageCard6;
      CardView imageCard6 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard6 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imagesHorizontalLayout;
      LinearLayout imagesHorizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesHorizontalLayout == null) {
        break missingId;
      }

      id = R.id.ivHeroBackdrop;
      ImageView ivHeroBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroBackdrop == null) {
        break missingId;
      }

      id = R.id.ivHeroPoster;
      ImageView ivHeroPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroPoster == null) {
        break missingId;
      }

      id = R.id.rvTop10;
      RecyclerView rvTop10 = ViewBindings.findChildViewById(rootView, id);
      if (rvTop10 == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // top10Root is not searched for: it is the root passed in, so it can never be missing. The
      // cast fails if the layout's root is not a ConstraintLayout.
      ConstraintLayout top10Root = (ConstraintLayout) rootView;

      // At this point id still holds scrollContent's id, which does no harm because it is
      // reassigned before the next check.
      id = R.id.tvAddedInfo;
      TextView tvAddedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedInfo == null) {
        break missingId;
      }

      id = R.id.tvHeroOverview;
      TextView tvHeroOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroOverview == null) {
        break missingId;
      }

      id = R.id.tvHeroRating;
      TextView tvHeroRating = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroRating == null) {
        break missingId;
      }

      id = R.id.tvHeroSubtitle;
      TextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as top10Root, so the binding holds the same
      // view in two fields.
      return new FragmentDestaquesBinding((ConstraintLayout) rootView, heroCard,
          horizontalImagesContainer, imageCard1, imageCard2, imageCard3, imageCard4, imageCard5,
          imageCard6, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          imagesHorizontalLayout, ivHeroBackdrop, ivHeroPoster, rvTop10, scrollContent, top10Root,
          tvAddedInfo, tvHeroOverview, tvHeroRating, tvHeroSubtitle, tvHeroTitle, tvSectionTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks the missing view, so callers never receive a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
