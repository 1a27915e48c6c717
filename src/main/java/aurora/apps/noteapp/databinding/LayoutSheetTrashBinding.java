/*
 * Binds the trash sheet: a ConstraintLayout root with delete and restore buttons, a divider view
 * and a drag handle card. Both inflate overloads finish in bind. bind resolves the four children
 * by id and throws for the first one missing, so a binding built by bind holds all four.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutSheetTrashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDelete;

  @NonNull
  public final MaterialButton buttonRestore;

  /**
   * Typed as a plain View, so any view class under divider_1 binds.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final CardView dragHandle;

  /**
   * Assigns without checks; the guarantee comes from bind.
   */
  public LayoutSheetTrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDelete, @NonNull MaterialButton buttonRestore,
      @NonNull View divider1, @NonNull CardView dragHandle) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonRestore = buttonRestore;
    this.divider1 = divider1;
    this.dragHandle = dragHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetTrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; the view is attached below just when asked.
    View root = inflater.inflate(R.layout.layout_sheet_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetTrashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checked as button_delete, button_restore, divider_1, drag_handle. A layout lacking both
    // buttons reports button_delete.
    missingId: {
      id = R.id.button_delete;
      MaterialButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_restore;
      MaterialButton buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      CardView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // Only reached with all four views found; the root must be a ConstraintLayout for the cast.
      return new LayoutSheetTrashBinding((ConstraintLayout) rootView, buttonDelete, buttonRestore,
          divider1, dragHandle);
    }
    // Uses the full resource name, so a missing divider gives a message ending in id/divider_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
