/*
 * Binds the fragment_ads_remove layout, whose ConstraintLayout root holds a header, a bottom
 * section, a purchase button with name and cost labels, a close button and a loader frame. inflate
 * builds the tree and delegates to bind. bind looks up all seven children by id and either
 * constructs the binding or throws a NullPointerException naming the first absent view. The
 * instance only holds references, and filling, showing or hiding these views is left to its owner.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.tempmail.R;

public final class FragmentAdsRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsBottom;

  @NonNull
  public final RelativeLayout adsHeader;

  @NonNull
  public final AppCompatButton adsPurchaseButton;

  @NonNull
  public final TextView adsPurchaseCost;

  @NonNull
  public final TextView adsPurchaseName;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout loader;

  private FragmentAdsRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsBottom, @NonNull RelativeLayout adsHeader,
      @NonNull AppCompatButton adsPurchaseButton, @NonNull TextView adsPurchaseCost,
      @NonNull TextView adsPurchaseName, @NonNull ImageButton closeButton,
      @NonNull FrameLayout loader) {
    this.rootView = rootView;
    this.adsBottom = adsBottom;
    this.adsHeader = adsHeader;
    this.adsPurchaseButton = adsPurchaseButton;
    this.adsPurchaseCost = adsPurchaseCost;
    this.adsPurchaseName = adsPurchaseName;
    this.closeButton = closeButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentAdsRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdsRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. When attachToParent is true the
    // root is added with addView instead, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_ads_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdsRemoveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before its lookup, so a break always leaves id on the view that failed.
    // With seven lookups, the message names the earliest missing one in the order from adsBottom
    // to loader.
    missingId: {
      id = R.id.adsBottom;
      ConstraintLayout adsBottom = ViewBindings.findChildViewById(rootView, id);
      if (adsBottom == null) {
        break missingId;
      }

      id = R.id.adsHeader;
      RelativeLayout adsHeader = ViewBindings.findChildViewById(rootView, id);
      if (adsHeader == null) {
        break missingId;
      }

      id = R.id.adsPurchaseButton;
      AppCompatButton adsPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (adsPurchaseButton == null) {
        break missingId;
      }

      id = R.id.adsPurchaseCost;
      TextView adsPurchaseCost = ViewBindings.findChildViewById(rootView, id);
      if (adsPurchaseCost == null) {
        break missingId;
      }

      id = R.id.adsPurchaseName;
      TextView adsPurchaseName = ViewBindings.findChildViewById(rootView, id);
      if (adsPurchaseName == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of the
      // wrong class shows up as ClassCastException rather than as a missing-view error.
      return new FragmentAdsRemoveBinding((ConstraintLayout) rootView, adsBottom, adsHeader,
          adsPurchaseButton, adsPurchaseCost, adsPurchaseName, closeButton, loader);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // runs only after some lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
