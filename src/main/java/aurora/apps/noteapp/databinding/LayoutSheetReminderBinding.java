/*
 * Binds the reminder sheet: a ConstraintLayout root with add, cancel and remove-reminder buttons,
 * seven weekday buttons, a drag handle, and date and time fields, each as an input layout plus its
 * edit text. It also holds a repeat checkbox, a days container and a title. inflate builds the
 * view from layout_sheet_reminder and passes it to bind, which looks up all eighteen children by
 * id in a fixed order. bind returns a binding only when every lookup succeeds, and otherwise
 * throws for the first missing id. Nothing here sets listeners, text or visibility; the binding
 * only holds references.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Final fields fix the binding to one view tree, so a different tree needs a new binding.
 */
public final class LayoutSheetReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddReminder;

  @NonNull
  public final MaterialButton buttonCancel;

  /**
   * One of seven weekday buttons, each looked up separately by its own id; the binding offers no
   * grouping or index for them.
   */
  @NonNull
  public final MaterialButton buttonFriday;

  @NonNull
  public final MaterialButton buttonMonday;

  @NonNull
  public final MaterialButton buttonRemoveReminder;

  @NonNull
  public final MaterialButton buttonSaturday;

  @NonNull
  public final MaterialButton buttonSunday;

  @NonNull
  public final MaterialButton buttonThursday;

  @NonNull
  public final MaterialButton buttonTuesday;

  @NonNull
  public final MaterialButton buttonWednesday;

  @NonNull
  public final CardView dragHandle;

  /**
   * This edit text and inputDate below are separate lookups, and bind does not check that one sits
   * inside the other.
   */
  @NonNull
  public final TextInputEditText editDate;

  @NonNull
  public final TextInputEditText editTime;

  @NonNull
  public final TextInputLayout inputDate;

  @NonNull
  public final TextInputLayout inputTime;

  /**
   * Exposed as a MaterialCheckBox; its checked state is not read or changed in this binding.
   */
  @NonNull
  public final MaterialCheckBox isRepeated;

  /**
   * A second ConstraintLayout besides the root, resolved by its own id; nothing in bind requires
   * it to contain the day buttons.
   */
  @NonNull
  public final ConstraintLayout layoutDays;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Assigns the eighteen children plus the root as given; their non-null status comes from bind's
   * checks.
   */
  public LayoutSheetReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddReminder, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonFriday, @NonNull MaterialButton buttonMonday,
      @NonNull MaterialButton buttonRemoveReminder, @NonNull MaterialButton buttonSaturday,
      @NonNull MaterialButton buttonSunday, @NonNull MaterialButton buttonThursday,
      @NonNull MaterialButton buttonTuesday, @NonNull MaterialButton buttonWednesday,
      @NonNull CardView dragHandle, @NonNull TextInputEditText editDate,
      @NonNull TextInputEditText editTime, @NonNull TextInputLayout inputDate,
      @NonNull TextInputLayout inputTime, @NonNull MaterialCheckBox isRepeated,
      @NonNull ConstraintLayout layoutDays, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.buttonAddReminder = buttonAddReminder;
    this.buttonCancel = buttonCancel;
    this.buttonFriday = buttonFriday;
    this.buttonMonday = buttonMonday;
    this.buttonRemoveReminder = buttonRemoveReminder;
    this.buttonSaturday = buttonSaturday;
    this.buttonSunday = buttonSunday;
    this.buttonThursday = buttonThursday;
    this.buttonTuesday = buttonTuesday;
    this.buttonWednesday = buttonWednesday;
    this.dragHandle = dragHandle;
    this.editDate = editDate;
    this.editTime = editTime;
    this.inputDate = inputDate;
    this.inputTime = inputTime;
    this.isRepeated = isRepeated;
    this.layoutDays = layoutDays;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the object to hand to whatever displays the sheet.
    return rootView;
  }

  @NonNull
  public static LayoutSheetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attachment waits for the check below.
    View root = inflater.inflate(R.layout.layout_sheet_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups go in alphabetical order of id name: add, cancel, friday, monday, remove, saturday,
    // sunday, thursday, tuesday, wednesday, then the handle, edit texts, input layouts, checkbox,
    // days layout and title.
    missingId: {
      id = R.id.button_add_reminder;
      MaterialButton buttonAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddReminder == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Weekday buttons are checked in alphabetical, not calendar, order. With both button_monday
      // and button_friday absent, the exception names button_friday.
      id = R.id.button_friday;
      MaterialButton buttonFriday = ViewBindings.findChildViewById(rootView, id);
      if (buttonFriday == null) {
        break missingId;
      }

      id = R.id.button_monday;
      MaterialButton buttonMonday = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonday == null) {
        break missingId;
      }

      id = R.id.button_remove_reminder;
      MaterialButton buttonRemoveReminder = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveReminder == null) {
        break missingId;
      }

      id = R.id.button_saturday;
      MaterialButton buttonSaturday = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaturday == null) {
        break missingId;
      }

      id = R.id.button_sunday;
      MaterialButton buttonSunday = ViewBindings.findChildViewById(rootView, id);
      if (buttonSunday == null) {
        break missingId;
      }

      id = R.id.button_thursday;
      MaterialButton buttonThursday = ViewBindings.findChildViewById(rootView, id);
      if (buttonThursday == null) {
        break missingId;
      }

      id = R.id.button_tuesday;
      MaterialButton buttonTuesday = ViewBindings.findChildViewById(rootView, id);
      if (buttonTuesday == null) {
        break missingId;
      }

      id = R.id.button_wednesday;
      MaterialButton buttonWednesday = ViewBindings.findChildViewById(rootView, id);
      if (buttonWednesday == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      CardView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.edit_date;
      TextInputEditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edit_time;
      TextInputEditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.input_date;
      TextInputLayout inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      // Checked after both edit texts, so a missing edit_time is reported ahead of a missing
      // input_date.
      id = R.id.input_time;
      TextInputLayout inputTime = ViewBindings.findChildViewById(rootView, id);
      if (inputTime == null) {
        break missingId;
      }

      id = R.id.is_repeated;
      MaterialCheckBox isRepeated = ViewBindings.findChildViewById(rootView, id);
      if (isRepeated == null) {
        break missingId;
      }

      id = R.id.layout_days;
      ConstraintLayout layoutDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.text_title;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only once all eighteen views are found; the cast then demands a ConstraintLayout
      // root.
      return new LayoutSheetReminderBinding((ConstraintLayout) rootView, buttonAddReminder,
          buttonCancel, buttonFriday, buttonMonday, buttonRemoveReminder, buttonSaturday,
          buttonSunday, buttonThursday, buttonTuesday, buttonWednesday, dragHandle, editDate,
          editTime, inputDate, inputTime, isRepeated, layoutDays, textTitle);
    }
    // Maps the integer id back to its full resource name so the message identifies the view, for
    // example ending in id/edit_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
