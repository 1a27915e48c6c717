/*
 * Binds the activity_prompt layout, whose root is a LinearLayout holding a button, an image, an
 * inner ConstraintLayout and two text views. inflate builds the tree and passes it to bind. bind
 * resolves four child ids and takes the root field from the argument itself, so root and rootView
 * end up as the same object. Any missing child id makes bind throw with that id's name.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ShapeableImageView iconApp;

  @NonNull
  public final ConstraintLayout layoutApp;

  /**
   * This always refers to the same LinearLayout as rootView, because bind takes it by casting the
   * argument, not by an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView textApp;

  @NonNull
  public final MaterialTextView textTitle;

  public ActivityPromptBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull ShapeableImageView iconApp,
      @NonNull ConstraintLayout layoutApp, @NonNull LinearLayout root,
      @NonNull MaterialTextView textApp, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.iconApp = iconApp;
    this.layoutApp = layoutApp;
    this.root = root;
    this.textApp = textApp;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, and addView does any attachment, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromptBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks to the throw with id still set. For example, a missing layout_app
    // stops the block before text_app and text_title are tried.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.icon_app;
      ShapeableImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.layout_app;
      ConstraintLayout layoutApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, even if text_app or text_title are also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text_app;
      MaterialTextView textApp = ViewBindings.findChildViewById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.text_title;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The argument is cast again here, so the rootView and root constructor arguments receive
      // the same instance.
      return new ActivityPromptBinding((LinearLayout) rootView, buttonContinue, iconApp, layoutApp,
          root, textApp, textTitle);
    }
    // getResourceName gives the package-qualified name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
