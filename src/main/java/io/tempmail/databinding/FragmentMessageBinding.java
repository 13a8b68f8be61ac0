/*
 * Binds the fragment_message layout to eleven child views under a CoordinatorLayout root: an app
 * bar, a collapsing toolbar and a toolbar, five TextViews, a NestedScrollView, a RecyclerView and
 * a FrameLayout. inflate builds the tree and forwards it to bind. bind looks up each child by id
 * in a fixed order and either returns the populated binding or throws a NullPointerException
 * naming the first missing child. Once bind returns, every public field is non-null.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.tempmail.R;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the public fields, it is not looked up by id: bind takes it as
   * given and casts it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView messageDateTimeTV;

  @NonNull
  public final TextView messageFromTV;

  @NonNull
  public final TextView messageNameTV;

  @NonNull
  public final TextView messageSubjectTV;

  @NonNull
  public final TextView messageToTV;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView textRV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webViewHolder;

  private FragmentMessageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView messageDateTimeTV,
      @NonNull TextView messageFromTV, @NonNull TextView messageNameTV,
      @NonNull TextView messageSubjectTV, @NonNull TextView messageToTV,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView textRV, @NonNull Toolbar toolbar,
      @NonNull FrameLayout webViewHolder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.messageDateTimeTV = messageDateTimeTV;
    this.messageFromTV = messageFromTV;
    this.messageNameTV = messageNameTV;
    this.messageSubjectTV = messageSubjectTV;
    this.messageToTV = messageToTV;
    this.scrollView = scrollView;
    this.textRV = textRV;
    this.toolbar = toolbar;
    this.webViewHolder = webViewHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the root view receives no parent layout
   * params.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from adding the view. When attachment is requested, it happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run appBar, collapsingToolbar, the five TextViews, scrollView, textRV, toolbar, then
    // webViewHolder. For a layout missing both toolbar and appBar, the error names appBar because
    // it is checked first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.messageDateTimeTV;
      TextView messageDateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTimeTV == null) {
        break missingId;
      }

      id = R.id.messageFromTV;
      TextView messageFromTV = ViewBindings.findChildViewById(rootView, id);
      if (messageFromTV == null) {
        break missingId;
      }

      id = R.id.messageNameTV;
      TextView messageNameTV = ViewBindings.findChildViewById(rootView, id);
      if (messageNameTV == null) {
        break missingId;
      }

      id = R.id.messageSubjectTV;
      TextView messageSubjectTV = ViewBindings.findChildViewById(rootView, id);
      if (messageSubjectTV == null) {
        break missingId;
      }

      id = R.id.messageToTV;
      TextView messageToTV = ViewBindings.findChildViewById(rootView, id);
      if (messageToTV == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textRV;
      RecyclerView textRV = ViewBindings.findChildViewById(rootView, id);
      if (textRV == null) {
        break missingId;
      }

      // findChildViewById returns the view as the requested type without checking its class. A
      // toolbar id on a view of another class therefore throws ClassCastException at this
      // assignment rather than a missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewHolder;
      FrameLayout webViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (webViewHolder == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is the final check. The five TextViews are passed by
      // position, so their order here must match the constructor's.
      return new FragmentMessageBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          messageDateTimeTV, messageFromTV, messageNameTV, messageSubjectTV, messageToTV,
          scrollView, textRV, toolbar, webViewHolder);
    }
    // This line is reached only via break. getResourceName converts the numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
