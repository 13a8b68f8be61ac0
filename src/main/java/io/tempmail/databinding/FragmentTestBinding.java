/*
 * Binds a layout with a FrameLayout root and one required button with id test. The root is exposed
 * twice, through getRoot and through rootLayout, and bind builds the object only when the button
 * is found.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.tempmail.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_test}.
 */
@SuppressWarnings("unused")
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from a cast in bind rather than from a lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Button test;

  private FragmentTestBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull Button test) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.test = test;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before id is assigned, so a root that is not a FrameLayout throws
      // ClassCastException before the button is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // The only lookup, so the break below always leaves id set to this button's id.
      id = R.id.test;
      Button test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      return new FragmentTestBinding((FrameLayout) rootView, rootLayout, test);
    }
    // Runs only when the button is absent, naming its id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
