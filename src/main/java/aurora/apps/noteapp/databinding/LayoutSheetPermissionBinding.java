/*
 * Binds the permission sheet: a ConstraintLayout root with a continue button, a ShapeableImageView
 * icon and two text views. inflate creates the view from layout_sheet_permission and hands it to
 * bind. bind finds the four children by id and returns a binding only when every one is present;
 * otherwise it throws, naming the first absent id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutSheetPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  /**
   * bind assigns the found view to this type, so an icon_permission of another class raises
   * ClassCastException during binding.
   */
  @NonNull
  public final ShapeableImageView iconPermission;

  @NonNull
  public final MaterialTextView textPermission;

  @NonNull
  public final MaterialTextView textPermissionBody;

  /**
   * Stores references only; bind is what guarantees each is non-null.
   */
  public LayoutSheetPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull ShapeableImageView iconPermission,
      @NonNull MaterialTextView textPermission, @NonNull MaterialTextView textPermissionBody) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.iconPermission = iconPermission;
    this.textPermission = textPermission;
    this.textPermissionBody = textPermissionBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root keeps no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and attached afterwards only when requested.
    View root = inflater.inflate(R.layout.layout_sheet_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order of checks is button_continue, icon_permission, text_permission, text_permission_body.
    // If the last two are missing, text_permission is named.
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.icon_permission;
      ShapeableImageView iconPermission = ViewBindings.findChildViewById(rootView, id);
      if (iconPermission == null) {
        break missingId;
      }

      id = R.id.text_permission;
      MaterialTextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.text_permission_body;
      MaterialTextView textPermissionBody = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionBody == null) {
        break missingId;
      }

      // All four lookups have succeeded here; the root itself must be a ConstraintLayout for this
      // cast.
      return new LayoutSheetPermissionBinding((ConstraintLayout) rootView, buttonContinue,
          iconPermission, textPermission, textPermissionBody);
    }
    // The exception carries the resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
