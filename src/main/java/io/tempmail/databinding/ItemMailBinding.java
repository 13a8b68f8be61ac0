/*
 * Binds the layout for one received message row: a RelativeLayout root with four text views for
 * date, sender name, subject and body text. Both inflate overloads inflate the layout and pass the
 * root to bind. bind requires all four views and throws with the first missing id if any is
 * absent.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.tempmail.R;

/**
 * A view binding class for the layout resource {@code R.layout.item_mail}.
 */
@SuppressWarnings("unused")
public final class ItemMailBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it, and bind casts the inflated view to RelativeLayout only
   * after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four fields are TextViews, so bind casts each lookup to TextView, and a view of an
   * unrelated class under one of these ids throws ClassCastException.
   */
  @NonNull
  public final TextView emailDateTV;

  @NonNull
  public final TextView emailNameTV;

  @NonNull
  public final TextView emailSubjectTV;

  @NonNull
  public final TextView emailTextTV;

  private ItemMailBinding(@NonNull RelativeLayout rootView, @NonNull TextView emailDateTV,
      @NonNull TextView emailNameTV, @NonNull TextView emailSubjectTV,
      @NonNull TextView emailTextTV) {
    this.rootView = rootView;
    this.emailDateTV = emailDateTV;
    this.emailNameTV = emailNameTV;
    this.emailSubjectTV = emailSubjectTV;
    this.emailTextTV = emailTextTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attachment it returns the parent instead of
    // the row. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order date, name, subject, text; if several are missing, only the first in
      // that order is reported.
      id = R.id.emailDateTV;
      TextView emailDateTV = ViewBindings.findChildViewById(rootView, id);
      if (emailDateTV == null) {
        break missingId;
      }

      id = R.id.emailNameTV;
      TextView emailNameTV = ViewBindings.findChildViewById(rootView, id);
      if (emailNameTV == null) {
        break missingId;
      }

      id = R.id.emailSubjectTV;
      TextView emailSubjectTV = ViewBindings.findChildViewById(rootView, id);
      if (emailSubjectTV == null) {
        break missingId;
      }

      id = R.id.emailTextTV;
      TextView emailTextTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTextTV == null) {
        break missingId;
      }

      // Every text view is non-null here, since each lookup broke out of the block on null.
      return new ItemMailBinding((RelativeLayout) rootView, emailDateTV, emailNameTV,
          emailSubjectTV, emailTextTV);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:type/entry
    // name shown in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
