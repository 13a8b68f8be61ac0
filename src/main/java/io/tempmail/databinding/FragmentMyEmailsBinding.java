/*
 * Wraps the inflated my-emails layout in an object whose final fields hold its toolbar,
 * current-address text, progress bar, four buttons, their container and a nested bottom-sheet
 * binding. Both inflate overloads end in bind, and bind can also be called on a view tree that
 * already exists. bind looks up every view once and builds the object only after every lookup has
 * succeeded, so the fields never change and none of them is null.
 */
package io.tempmail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.tempmail.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_my_emails}.
 */
@SuppressWarnings("unused")
public final class FragmentMyEmailsBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; rootLayout below holds this same LinearLayout
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included bottom sheet rather than a raw view, so the sheet's own
   * children are reached through this field.
   */
  @NonNull
  public final BottomsheetAllEmailsBinding bottomsheetEmails;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button chooseButton;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final TextView currentEmailTV;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ProgressBar emailProgress;

  @NonNull
  public final Button randomButton;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentMyEmailsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomsheetAllEmailsBinding bottomsheetEmails, @NonNull LinearLayout buttons,
      @NonNull Button chooseButton, @NonNull Button copyButton, @NonNull TextView currentEmailTV,
      @NonNull Button deleteButton, @NonNull ProgressBar emailProgress,
      @NonNull Button randomButton, @NonNull LinearLayout rootLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomsheetEmails = bottomsheetEmails;
    this.buttons = buttons;
    this.chooseButton = chooseButton;
    this.copyButton = copyButton;
    this.currentEmailTV = currentEmailTV;
    this.deleteButton = deleteButton;
    this.emailProgress = emailProgress;
    this.randomButton = randomButton;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here because, with true, LayoutInflater returns the
    // parent rather than the new view, and bind would then search the wrong tree. The view is
    // added by hand instead, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEmailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomsheet_emails;
      View bottomsheetEmails = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetEmails == null) {
        break missingId;
      }
      // The nested binding is built right away from the view with id bottomsheet_emails, before
      // the remaining lookups run.
      BottomsheetAllEmailsBinding bottomsheetEmailsBinding = BottomsheetAllEmailsBinding.bind(bottomsheetEmails);

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.chooseButton;
      Button chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.currentEmailTV;
      TextView currentEmailTV = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTV == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.emailProgress;
      ProgressBar emailProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailProgress == null) {
        break missingId;
      }

      id = R.id.randomButton;
      Button randomButton = ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, ahead of the toolbar check.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMyEmailsBinding((LinearLayout) rootView, bottomsheetEmailsBinding, buttons,
          chooseButton, copyButton, currentEmailTV, deleteButton, emailProgress, randomButton,
          rootLayout, toolbar);
    }
    // Reached only through a break, with id holding the first lookup that failed. getResourceName
    // renders that id in package:type/entry form, so a missing toolbar is reported as an id ending
    // in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
