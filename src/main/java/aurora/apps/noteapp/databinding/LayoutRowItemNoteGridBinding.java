/*
 * Gives typed access to the grid form of a note row: its root ConstraintLayout and nine required
 * children. These are the same set as the list row binding, except the bullet view. inflate builds
 * the tree from layout_row_item_note_grid and feeds the root to bind, which may also be called on
 * an existing view. bind resolves every child by id and either returns a binding holding all of
 * them or throws for the first id not found. Fields are final and set once, so a binding stays
 * tied to the views it was built with.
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
import com.google.android.material.textview.MaterialTextView;

public final class LayoutRowItemNoteGridBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a cast, so the layout's root must be a ConstraintLayout
   * or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAuthentication;

  @NonNull
  public final CardView cardNote;

  @NonNull
  public final ConstraintLayout layoutLocked;

  @NonNull
  public final MaterialTextView textBody;

  @NonNull
  public final MaterialTextView textModified;

  @NonNull
  public final MaterialTextView textReminder;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final View viewColorIndicator;

  @NonNull
  public final View viewSpacing;

  /**
   * Stores the root and the nine children as given, with no null checks of its own.
   */
  public LayoutRowItemNoteGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAuthentication, @NonNull CardView cardNote,
      @NonNull ConstraintLayout layoutLocked, @NonNull MaterialTextView textBody,
      @NonNull MaterialTextView textModified, @NonNull MaterialTextView textReminder,
      @NonNull MaterialTextView textTitle, @NonNull View viewColorIndicator,
      @NonNull View viewSpacing) {
    this.rootView = rootView;
    this.buttonAuthentication = buttonAuthentication;
    this.cardNote = cardNote;
    this.layoutLocked = layoutLocked;
    this.textBody = textBody;
    this.textModified = textModified;
    this.textReminder = textReminder;
    this.textTitle = textTitle;
    this.viewColorIndicator = viewColorIndicator;
    this.viewSpacing = viewSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root object passed in through bind.
    return rootView;
  }

  @NonNull
  public static LayoutRowItemNoteGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment happens on the next line and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_row_item_note_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowItemNoteGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The ids are tried in the order below. With both text_title and view_spacing absent, the
    // exception names text_title.
    missingId: {
      id = R.id.button_authentication;
      MaterialButton buttonAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthentication == null) {
        break missingId;
      }

      id = R.id.card_note;
      CardView cardNote = ViewBindings.findChildViewById(rootView, id);
      if (cardNote == null) {
        break missingId;
      }

      id = R.id.layout_locked;
      ConstraintLayout layoutLocked = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocked == null) {
        break missingId;
      }

      id = R.id.text_body;
      MaterialTextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_modified;
      MaterialTextView textModified = ViewBindings.findChildViewById(rootView, id);
      if (textModified == null) {
        break missingId;
      }

      id = R.id.text_reminder;
      MaterialTextView textReminder = ViewBindings.findChildViewById(rootView, id);
      if (textReminder == null) {
        break missingId;
      }

      id = R.id.text_title;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_color_indicator;
      View viewColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewColorIndicator == null) {
        break missingId;
      }

      id = R.id.view_spacing;
      View viewSpacing = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacing == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new LayoutRowItemNoteGridBinding((ConstraintLayout) rootView, buttonAuthentication,
          cardNote, layoutLocked, textBody, textModified, textReminder, textTitle,
          viewColorIndicator, viewSpacing);
    }
    // Turns the numeric id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
