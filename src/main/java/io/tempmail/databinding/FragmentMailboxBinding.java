/*
 * Binds the fragment_mailbox layout to eleven typed view references: ten are children found by id,
 * and one, rootLayout, is the LinearLayout root itself. inflate builds the tree and hands it to
 * bind. bind either returns an instance with every field non-null or throws a NullPointerException
 * naming the first child it could not find, so callers need no null checks on the fields.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.tempmail.R;

public final class FragmentMailboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView currentEmailTV;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final RecyclerView mailRV;

  @NonNull
  public final TextView mailboxEmail;

  @NonNull
  public final LinearLayout mailboxNoMessagesLayout;

  @NonNull
  public final LinearLayout noMessagesBlock;

  @NonNull
  public final ImageView progressIV;

  @NonNull
  public final Button refreshButton;

  /**
   * This is the same object as rootView and getRoot(). It is taken from the root, not found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMailboxBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView currentEmailTV, @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull RecyclerView mailRV, @NonNull TextView mailboxEmail,
      @NonNull LinearLayout mailboxNoMessagesLayout, @NonNull LinearLayout noMessagesBlock,
      @NonNull ImageView progressIV, @NonNull Button refreshButton,
      @NonNull LinearLayout rootLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.currentEmailTV = currentEmailTV;
    this.linearProgressIndicator = linearProgressIndicator;
    this.mailRV = mailRV;
    this.mailboxEmail = mailboxEmail;
    this.mailboxNoMessagesLayout = mailboxNoMessagesLayout;
    this.noMessagesBlock = noMessagesBlock;
    this.progressIV = progressIV;
    this.refreshButton = refreshButton;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailboxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The ten lookups run in field order, and the first null exits with id still holding that
    // view's id. For a layout lacking both adView and mailRV, the message names adView.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.currentEmailTV;
      TextView currentEmailTV = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTV == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.mailRV;
      RecyclerView mailRV = ViewBindings.findChildViewById(rootView, id);
      if (mailRV == null) {
        break missingId;
      }

      id = R.id.mailboxEmail;
      TextView mailboxEmail = ViewBindings.findChildViewById(rootView, id);
      if (mailboxEmail == null) {
        break missingId;
      }

      id = R.id.mailboxNoMessagesLayout;
      LinearLayout mailboxNoMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailboxNoMessagesLayout == null) {
        break missingId;
      }

      id = R.id.noMessagesBlock;
      LinearLayout noMessagesBlock = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesBlock == null) {
        break missingId;
      }

      id = R.id.progressIV;
      ImageView progressIV = ViewBindings.findChildViewById(rootView, id);
      if (progressIV == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // rootLayout is not looked up because ViewBindings.findChildViewById searches only
      // descendants of rootView, never the root itself. It is the root cast to LinearLayout, so a
      // root of another class throws ClassCastException here, before swipeRefreshLayout is
      // checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id keeps the refreshButton value through the rootLayout step, which cannot fail as a
      // missing view, and changes again only here.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type (TextView, LinearLayout). Swapping two
      // of them would still compile but would bind the wrong views to the fields.
      return new FragmentMailboxBinding((LinearLayout) rootView, adView, currentEmailTV,
          linearProgressIndicator, mailRV, mailboxEmail, mailboxNoMessagesLayout, noMessagesBlock,
          progressIV, refreshButton, rootLayout, swipeRefreshLayout);
    }
    // This line is reached only through a break above. It turns the failing id into its resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
