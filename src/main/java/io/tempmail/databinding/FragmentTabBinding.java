/*
 * Binds the tab screen layout, a RelativeLayout root holding a bottom navigation view, an app bar
 * and a frame that serves as the tab container. Both inflate overloads inflate the layout and pass
 * the root to bind. bind finds all three views and constructs the object only if every one is
 * present, otherwise it throws naming the first missing id.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.tempmail.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_tab}.
 */
@SuppressWarnings("unused")
public final class FragmentTabBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated view to RelativeLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bnv;

  @NonNull
  public final AppBarLayout bottomAppBar;

  /**
   * Looked up under tab_container, so the field name and the resource id differ in form.
   */
  @NonNull
  public final FrameLayout tabContainer;

  private FragmentTabBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bnv,
      @NonNull AppBarLayout bottomAppBar, @NonNull FrameLayout tabContainer) {
    this.rootView = rootView;
    this.bnv = bnv;
    this.bottomAppBar = bottomAppBar;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent; a true
    // attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order bnv, bottomAppBar, tab_container; the first one absent is the one
      // reported.
      id = R.id.bnv;
      BottomNavigationView bnv = ViewBindings.findChildViewById(rootView, id);
      if (bnv == null) {
        break missingId;
      }

      id = R.id.bottomAppBar;
      AppBarLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing view is reported before
      // any wrong root type would be.
      return new FragmentTabBinding((RelativeLayout) rootView, bnv, bottomAppBar, tabContainer);
    }
    // Reached only by a break; the id of the failed lookup becomes a package:type/entry name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
