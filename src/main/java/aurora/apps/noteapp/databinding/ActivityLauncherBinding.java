/*
 * Binds the activity_launcher layout, which holds an image and two text views under a
 * ConstraintLayout root. inflate builds the tree, and bind checks three ids in turn, returning the
 * binding or throwing with the first missing id's name.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iconApp;

  @NonNull
  public final MaterialTextView textApp;

  @NonNull
  public final MaterialTextView textSlogan;

  /**
   * Only stores the references. Non-null values are guaranteed by bind's checks, not by this
   * constructor.
   */
  public ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iconApp, @NonNull MaterialTextView textApp,
      @NonNull MaterialTextView textSlogan) {
    this.rootView = rootView;
    this.iconApp = iconApp;
    this.textApp = textApp;
    this.textSlogan = textSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If icon_app resolves but text_app does not, the break leaves id at text_app, and text_slogan
    // is never looked up.
    missingId: {
      id = R.id.icon_app;
      ShapeableImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.text_app;
      MaterialTextView textApp = ViewBindings.findChildViewById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.text_slogan;
      MaterialTextView textSlogan = ViewBindings.findChildViewById(rootView, id);
      if (textSlogan == null) {
        break missingId;
      }

      // The cast expects the layout's top-level element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, iconApp, textApp, textSlogan);
    }
    // getResourceName supplies the readable package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
