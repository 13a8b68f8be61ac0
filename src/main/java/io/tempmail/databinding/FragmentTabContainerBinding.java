/*
 * Binds a layout whose FrameLayout root holds a single required child FrameLayout with id
 * container. The inflate overloads inflate the layout and hand the root to bind, which checks for
 * that one child before building the object.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.tempmail.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_tab_container}.
 */
@SuppressWarnings("unused")
public final class FragmentTabContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found under the root, distinct from rootView even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout container;

  private FragmentTabContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabContainerBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is inline rather than a labelled block, and id is
    // assigned once.
    int id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      // Thrown before any cast, so a missing container is reported even when the root is also of
      // the wrong type.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout only on success; any other root type throws
    // ClassCastException here.
    return new FragmentTabContainerBinding((FrameLayout) rootView, container);
  }
}
