/*
 * Wraps the inflated settings layout and exposes its language, remove-ads, visit, write, version
 * and debug entries, plus a data-collection switch, as final fields. Both inflate overloads
 * inflate the layout and hand the root to bind, which can also be called directly on an existing
 * tree. bind checks the views one by one in field order and constructs the object only when all
 * have been found; otherwise it throws naming the first missing id.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import io.tempmail.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_settings}.
 */
@SuppressWarnings("unused")
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; rootLayout refers to this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The debug header and the entry under it are required like every other view, so bind fails on a
   * layout that lacks them.
   */
  @NonNull
  public final TextView debugDeleteDefaults;

  @NonNull
  public final TextView debugHeader;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A Material Components switch; the lookup's generic return is cast to this type, so a view of
   * another class under this id throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial settingCollectDataSwitch;

  @NonNull
  public final TextView settingLanguageHeader;

  /**
   * The language entry is a LinearLayout, while the remove-ads, visit and write entries are
   * ConstraintLayouts; bind casts each lookup to the declared type.
   */
  @NonNull
  public final LinearLayout settingLanguageItem;

  @NonNull
  public final TextView settingLanguageTV;

  /**
   * The remove-ads entry is made up of four views: this text, an arrow, an image and the
   * ConstraintLayout that contains them.
   */
  @NonNull
  public final TextView settingRemoveAds;

  @NonNull
  public final ImageView settingRemoveAdsArrow;

  @NonNull
  public final ImageView settingRemoveAdsImage;

  @NonNull
  public final ConstraintLayout settingRemoveAdsItem;

  /**
   * Text view for the version line; only the binding to it is made here, and it is filled
   * elsewhere.
   */
  @NonNull
  public final TextView settingVersionTV;

  /**
   * The visit and write entries each follow one pattern of a header, an image, a ConstraintLayout
   * item and a text view.
   */
  @NonNull
  public final TextView settingVisitHeader;

  @NonNull
  public final ImageView settingVisitImage;

  @NonNull
  public final ConstraintLayout settingVisitItem;

  @NonNull
  public final TextView settingVisitTV;

  @NonNull
  public final TextView settingWriteHeader;

  @NonNull
  public final ImageView settingWriteImage;

  @NonNull
  public final ConstraintLayout settingWriteItem;

  @NonNull
  public final TextView settingWriteTV;

  /**
   * Private, with 21 parameters whose order must match the call at the end of bind, because
   * several adjacent ones share a type and a swap would still compile.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView debugDeleteDefaults, @NonNull TextView debugHeader,
      @NonNull LinearLayout rootLayout, @NonNull SwitchMaterial settingCollectDataSwitch,
      @NonNull TextView settingLanguageHeader, @NonNull LinearLayout settingLanguageItem,
      @NonNull TextView settingLanguageTV, @NonNull TextView settingRemoveAds,
      @NonNull ImageView settingRemoveAdsArrow, @NonNull ImageView settingRemoveAdsImage,
      @NonNull ConstraintLayout settingRemoveAdsItem, @NonNull TextView settingVersionTV,
      @NonNull TextView settingVisitHeader, @NonNull ImageView settingVisitImage,
      @NonNull ConstraintLayout settingVisitItem, @NonNull TextView settingVisitTV,
      @NonNull TextView settingWriteHeader, @NonNull ImageView settingWriteImage,
      @NonNull ConstraintLayout settingWriteItem, @NonNull TextView settingWriteTV) {
    this.rootView = rootView;
    this.debugDeleteDefaults = debugDeleteDefaults;
    this.debugHeader = debugHeader;
    this.rootLayout = rootLayout;
    this.settingCollectDataSwitch = settingCollectDataSwitch;
    this.settingLanguageHeader = settingLanguageHeader;
    this.settingLanguageItem = settingLanguageItem;
    this.settingLanguageTV = settingLanguageTV;
    this.settingRemoveAds = settingRemoveAds;
    this.settingRemoveAdsArrow = settingRemoveAdsArrow;
    this.settingRemoveAdsImage = settingRemoveAdsImage;
    this.settingRemoveAdsItem = settingRemoveAdsItem;
    this.settingVersionTV = settingVersionTV;
    this.settingVisitHeader = settingVisitHeader;
    this.settingVisitImage = settingVisitImage;
    this.settingVisitItem = settingVisitItem;
    this.settingVisitTV = settingVisitTV;
    this.settingWriteHeader = settingWriteHeader;
    this.settingWriteImage = settingWriteImage;
    this.settingWriteItem = settingWriteItem;
    this.settingWriteTV = settingWriteTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attachment it would return the parent
    // instead of the new root. A true attachToParent therefore requires a non-null parent for the
    // manual addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if debugDeleteDefaults and settingWriteTV are both missing,
      // only debugDeleteDefaults is reported.
      id = R.id.debugDeleteDefaults;
      TextView debugDeleteDefaults = ViewBindings.findChildViewById(rootView, id);
      if (debugDeleteDefaults == null) {
        break missingId;
      }

      id = R.id.debugHeader;
      TextView debugHeader = ViewBindings.findChildViewById(rootView, id);
      if (debugHeader == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException here,
      // before the later ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.settingCollectDataSwitch;
      SwitchMaterial settingCollectDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingCollectDataSwitch == null) {
        break missingId;
      }

      id = R.id.settingLanguageHeader;
      TextView settingLanguageHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageHeader == null) {
        break missingId;
      }

      id = R.id.settingLanguageItem;
      LinearLayout settingLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageItem == null) {
        break missingId;
      }

      id = R.id.settingLanguageTV;
      TextView settingLanguageTV = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageTV == null) {
        break missingId;
      }

      id = R.id.settingRemoveAds;
      TextView settingRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (settingRemoveAds == null) {
        break missingId;
      }

      id = R.id.settingRemoveAdsArrow;
      ImageView settingRemoveAdsArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingRemoveAdsArrow == null) {
        break missingId;
      }

      id = R.id.settingRemoveAdsImage;
      ImageView settingRemoveAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingRemoveAdsImage == null) {
        break missingId;
      }

      id = R.id.settingRemoveAdsItem;
      // Each Item container is needed separately from its text and image, so removing or renaming
      // any one of them makes bind throw.
      ConstraintLayout settingRemoveAdsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingRemoveAdsItem == null) {
        break missingId;
      }

      id = R.id.settingVersionTV;
      TextView settingVersionTV = ViewBindings.findChildViewById(rootView, id);
      if (settingVersionTV == null) {
        break missingId;
      }

      id = R.id.settingVisitHeader;
      TextView settingVisitHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingVisitHeader == null) {
        break missingId;
      }

      id = R.id.settingVisitImage;
      ImageView settingVisitImage = ViewBindings.findChildViewById(rootView, id);
      if (settingVisitImage == null) {
        break missingId;
      }

      id = R.id.settingVisitItem;
      ConstraintLayout settingVisitItem = ViewBindings.findChildViewById(rootView, id);
      if (settingVisitItem == null) {
        break missingId;
      }

      id = R.id.settingVisitTV;
      TextView settingVisitTV = ViewBindings.findChildViewById(rootView, id);
      if (settingVisitTV == null) {
        break missingId;
      }

      id = R.id.settingWriteHeader;
      TextView settingWriteHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingWriteHeader == null) {
        break missingId;
      }

      id = R.id.settingWriteImage;
      ImageView settingWriteImage = ViewBindings.findChildViewById(rootView, id);
      if (settingWriteImage == null) {
        break missingId;
      }

      id = R.id.settingWriteItem;
      ConstraintLayout settingWriteItem = ViewBindings.findChildViewById(rootView, id);
      if (settingWriteItem == null) {
        break missingId;
      }

      id = R.id.settingWriteTV;
      TextView settingWriteTV = ViewBindings.findChildViewById(rootView, id);
      if (settingWriteTV == null) {
        break missingId;
      }

      // Every local is non-null here because each lookup was checked; rootView and rootLayout are
      // passed as one and the same object.
      return new FragmentSettingsBinding((LinearLayout) rootView, debugDeleteDefaults, debugHeader,
          rootLayout, settingCollectDataSwitch, settingLanguageHeader, settingLanguageItem,
          settingLanguageTV, settingRemoveAds, settingRemoveAdsArrow, settingRemoveAdsImage,
          settingRemoveAdsItem, settingVersionTV, settingVisitHeader, settingVisitImage,
          settingVisitItem, settingVisitTV, settingWriteHeader, settingWriteImage, settingWriteItem,
          settingWriteTV);
    }
    // id still holds the failed lookup, and getResourceName gives its package:type/entry name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
