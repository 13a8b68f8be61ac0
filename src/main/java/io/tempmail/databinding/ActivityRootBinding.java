/*
 * Wraps the activity_root layout, whose FrameLayout root is exposed both through getRoot and as
 * container. inflate builds the view tree and passes it to bind, and bind can also wrap a view
 * that is already inflated.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.tempmail.R;

public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityRootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. Attaching is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null view would yield a binding
    // whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because container is the root itself. A root of any other class throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;
    return new ActivityRootBinding((FrameLayout) rootView, container);
  }
}
