/*
 * Binds the bottomsheet_all_emails layout: inflate builds the view tree and passes it to bind,
 * which finds the two TextViews and the RecyclerView under the LinearLayout root and stores them
 * in final fields. bind throws a NullPointerException naming the first view it cannot find, so an
 * instance it returns has every field set.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.tempmail.R;

public final class BottomsheetAllEmailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyCount;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final RecyclerView recyclerEmails;

  private BottomsheetAllEmailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyCount, @NonNull TextView historyTitle,
      @NonNull RecyclerView recyclerEmails) {
    this.rootView = rootView;
    this.historyCount = historyCount;
    this.historyTitle = historyTitle;
    this.recyclerEmails = recyclerEmails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAllEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAllEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. The view is added by hand
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_all_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAllEmailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves the labeled block with id still set to
    // that view. For example, if historyTitle and recyclerEmails are both missing, the message
    // names historyTitle.
    missingId: {
      id = R.id.historyCount;
      TextView historyCount = ViewBindings.findChildViewById(rootView, id);
      if (historyCount == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.recyclerEmails;
      RecyclerView recyclerEmails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEmails == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new BottomsheetAllEmailsBinding((LinearLayout) rootView, historyCount, historyTitle,
          recyclerEmails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
