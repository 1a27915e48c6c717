/*
 * Binds the background color sheet layout: a ConstraintLayout root holding a drag handle card, a
 * RecyclerView for the colors and a title text. Both inflate overloads end in bind. bind resolves
 * the three children by id and throws for the first one absent, so a binding built by bind has all
 * three.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.textview.MaterialTextView;

public final class LayoutSheetBackgroundsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView dragHandle;

  @NonNull
  public final RecyclerView recyclerViewColors;

  @NonNull
  public final MaterialTextView textTitle;

  public LayoutSheetBackgroundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dragHandle, @NonNull RecyclerView recyclerViewColors,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.recyclerViewColors = recyclerViewColors;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static LayoutSheetBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetBackgroundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the next lines attach it only on request.
    View root = inflater.inflate(R.layout.layout_sheet_backgrounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetBackgroundsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checked in the order drag_handle, recycler_view_colors, text_title. With all three absent,
    // the exception names drag_handle.
    missingId: {
      id = R.id.drag_handle;
      CardView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.recycler_view_colors;
      RecyclerView recyclerViewColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColors == null) {
        break missingId;
      }

      id = R.id.text_title;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; any other root raises
      // ClassCastException here.
      return new LayoutSheetBackgroundsBinding((ConstraintLayout) rootView, dragHandle,
          recyclerViewColors, textTitle);
    }
    // Builds the exception text from the id's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
