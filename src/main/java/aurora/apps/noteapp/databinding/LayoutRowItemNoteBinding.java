/*
 * Gives typed access to a note row's root ConstraintLayout and its ten required child views.
 * inflate builds the view tree from layout_row_item_note and passes the new root to bind, and bind
 * can also be called on a view that already exists. bind looks up each child by id. It either
 * builds the binding from all of them or throws, naming the first id it failed to find, so an
 * instance made by bind holds no missing child. The constructor only stores the references it is
 * given, and the binding keeps no other state.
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

public final class LayoutRowItemNoteBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, so a root that is not a ConstraintLayout
   * fails with ClassCastException before the constructor runs.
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
  public final View viewBullet;

  @NonNull
  public final View viewColorIndicator;

  @NonNull
  public final View viewSpacing;

  /**
   * No checks happen here. The non-null fields rely on bind having found every view, so direct
   * callers must pass real views themselves.
   */
  public LayoutRowItemNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAuthentication, @NonNull CardView cardNote,
      @NonNull ConstraintLayout layoutLocked, @NonNull MaterialTextView textBody,
      @NonNull MaterialTextView textModified, @NonNull MaterialTextView textReminder,
      @NonNull MaterialTextView textTitle, @NonNull View viewBullet,
      @NonNull View viewColorIndicator, @NonNull View viewSpacing) {
    this.rootView = rootView;
    this.buttonAuthentication = buttonAuthentication;
    this.cardNote = cardNote;
    this.layoutLocked = layoutLocked;
    this.textBody = textBody;
    this.textModified = textModified;
    this.textReminder = textReminder;
    this.textTitle = textTitle;
    this.viewBullet = viewBullet;
    this.viewColorIndicator = viewColorIndicator;
    this.viewSpacing = viewSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received.
    return rootView;
  }

  @NonNull
  public static LayoutRowItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets it supply layout parameters without
    // attaching; the view is then added by hand only when asked.
    View root = inflater.inflate(R.layout.layout_row_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowItemNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in the order below, so if text_body and view_spacing are both absent, only
    // text_body is reported.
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

      id = R.id.view_bullet;
      View viewBullet = ViewBindings.findChildViewById(rootView, id);
      if (viewBullet == null) {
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

      // Reached only when all ten lookups returned a view.
      return new LayoutRowItemNoteBinding((ConstraintLayout) rootView, buttonAuthentication,
          cardNote, layoutLocked, textBody, textModified, textReminder, textTitle, viewBullet,
          viewColorIndicator, viewSpacing);
    }
    // getResourceName returns the full package:type/entry name, so an absent card_note gives a
    // message ending in id/card_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
