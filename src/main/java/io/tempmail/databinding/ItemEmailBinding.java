/*
 * Binds the layout for one row in a list of email addresses: a CardView root holding a swipeable
 * layout, a delete button, the address and time texts, and a mark view. Both inflate overloads end
 * in bind, which finds all six views in field order and constructs the binding only when each is
 * present. If one is missing, it throws with that view's resource name.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.tempmail.R;

/**
 * A view binding class for the layout resource {@code R.layout.item_email}.
 */
@SuppressWarnings("unused")
public final class ItemEmailBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind casts the inflated view to CardView, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a LinearLayout, not a Button, so the layout's view under btnDelete must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout btnDelete;

  /**
   * A plain View with no narrower type, so any view class under this id is accepted.
   */
  @NonNull
  public final View emailCurrentMark;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailTimeTxt;

  @NonNull
  public final TextView emailTxt;

  /**
   * The SwipeRevealLayout library type; the lookup result is cast to it, so a different class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private ItemEmailBinding(@NonNull CardView rootView, @NonNull LinearLayout btnDelete,
      @NonNull View emailCurrentMark, @NonNull LinearLayout emailLayout,
      @NonNull TextView emailTimeTxt, @NonNull TextView emailTxt,
      @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.emailCurrentMark = emailCurrentMark;
    this.emailLayout = emailLayout;
    this.emailTimeTxt = emailTimeTxt;
    this.emailTxt = emailTxt;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, because with attachment it returns the parent rather
    // than the row. Passing the list's parent without attachment still gives the row layout
    // parameters from that parent.
    View root = inflater.inflate(R.layout.item_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from btnDelete to swipeLayout, so the first one missing in that order decides
      // the reported id.
      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.emailCurrentMark;
      View emailCurrentMark = ViewBindings.findChildViewById(rootView, id);
      if (emailCurrentMark == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTimeTxt;
      TextView emailTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTimeTxt == null) {
        break missingId;
      }

      id = R.id.emailTxt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups have passed.
      return new ItemEmailBinding((CardView) rootView, btnDelete, emailCurrentMark, emailLayout,
          emailTimeTxt, emailTxt, swipeLayout);
    }
    // Reached only through a break; id holds the failed lookup, rendered as a package:type/entry
    // name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
