/*
 * Binds the activity_create_note layout to typed fields: six buttons, two text inputs with their
 * enclosing input layouts, two inner ConstraintLayouts, two text views, a toolbar and two plain
 * views. inflate builds the tree, and bind resolves seventeen ids in field order before building
 * the instance. If any id is missing, bind throws instead of returning a partly filled binding, so
 * code using the fields never sees null.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCreateNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six formatting buttons are bound like any other view. This class attaches no listeners, so
   * what each one does is decided by the holder of the binding.
   */
  @NonNull
  public final MaterialButton buttonBold;

  @NonNull
  public final MaterialButton buttonBullet;

  @NonNull
  public final MaterialButton buttonCheckbox;

  @NonNull
  public final MaterialButton buttonItalic;

  @NonNull
  public final MaterialButton buttonStrike;

  @NonNull
  public final MaterialButton buttonUnderline;

  /**
   * The edit* fields are the TextInputEditTexts whose text is read and written. The input* fields
   * are the TextInputLayouts found by their own ids, and bind checks them separately.
   */
  @NonNull
  public final TextInputEditText editBody;

  @NonNull
  public final TextInputEditText editTitle;

  @NonNull
  public final TextInputLayout inputBody;

  @NonNull
  public final TextInputLayout inputTitle;

  @NonNull
  public final ConstraintLayout layoutEditorControls;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final MaterialTextView textModified;

  @NonNull
  public final MaterialTextView textReminder;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * These are typed as plain View, so only base View methods are available on them without a cast.
   */
  @NonNull
  public final View viewBullet;

  @NonNull
  public final View viewDivider1;

  /**
   * Assigns references in parameter order. Callers other than bind must keep that order, because
   * many parameters share a type and a swap would still compile.
   */
  public ActivityCreateNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBold, @NonNull MaterialButton buttonBullet,
      @NonNull MaterialButton buttonCheckbox, @NonNull MaterialButton buttonItalic,
      @NonNull MaterialButton buttonStrike, @NonNull MaterialButton buttonUnderline,
      @NonNull TextInputEditText editBody, @NonNull TextInputEditText editTitle,
      @NonNull TextInputLayout inputBody, @NonNull TextInputLayout inputTitle,
      @NonNull ConstraintLayout layoutEditorControls, @NonNull ConstraintLayout layoutTopBar,
      @NonNull MaterialTextView textModified, @NonNull MaterialTextView textReminder,
      @NonNull MaterialToolbar toolbar, @NonNull View viewBullet, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.buttonBold = buttonBold;
    this.buttonBullet = buttonBullet;
    this.buttonCheckbox = buttonCheckbox;
    this.buttonItalic = buttonItalic;
    this.buttonStrike = buttonStrike;
    this.buttonUnderline = buttonUnderline;
    this.editBody = editBody;
    this.editTitle = editTitle;
    this.inputBody = inputBody;
    this.inputTitle = inputTitle;
    this.layoutEditorControls = layoutEditorControls;
    this.layoutTopBar = layoutTopBar;
    this.textModified = textModified;
    this.textReminder = textReminder;
    this.toolbar = toolbar;
    this.viewBullet = viewBullet;
    this.viewDivider1 = viewDivider1;
  }

  /**
   * Returns the outer ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so attachment happens only through addView. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_create_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNoteBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every break jumps to the throw with id set to the id just tried. For example, if
    // layout_top_bar is absent, the eleven lookups before it have succeeded and the six after it
    // never run.
    missingId: {
      id = R.id.button_bold;
      MaterialButton buttonBold = ViewBindings.findChildViewById(rootView, id);
      if (buttonBold == null) {
        break missingId;
      }

      id = R.id.button_bullet;
      MaterialButton buttonBullet = ViewBindings.findChildViewById(rootView, id);
      if (buttonBullet == null) {
        break missingId;
      }

      id = R.id.button_checkbox;
      MaterialButton buttonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.button_italic;
      MaterialButton buttonItalic = ViewBindings.findChildViewById(rootView, id);
      if (buttonItalic == null) {
        break missingId;
      }

      id = R.id.button_strike;
      MaterialButton buttonStrike = ViewBindings.findChildViewById(rootView, id);
      if (buttonStrike == null) {
        break missingId;
      }

      id = R.id.button_underline;
      MaterialButton buttonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderline == null) {
        break missingId;
      }

      id = R.id.edit_body;
      TextInputEditText editBody = ViewBindings.findChildViewById(rootView, id);
      if (editBody == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextInputEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.input_body;
      TextInputLayout inputBody = ViewBindings.findChildViewById(rootView, id);
      if (inputBody == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputLayout inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.layout_editor_controls;
      ConstraintLayout layoutEditorControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorControls == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_bullet;
      View viewBullet = ViewBindings.findChildViewById(rootView, id);
      if (viewBullet == null) {
        break missingId;
      }

      // The id view_divider_1 maps to the field viewDivider1. The resource name, not the field
      // name, is what appears in the exception text.
      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // The cast expects the layout's top-level element to be a ConstraintLayout. Any other root
      // type throws ClassCastException here, after all lookups have succeeded.
      return new ActivityCreateNoteBinding((ConstraintLayout) rootView, buttonBold, buttonBullet,
          buttonCheckbox, buttonItalic, buttonStrike, buttonUnderline, editBody, editTitle,
          inputBody, inputTitle, layoutEditorControls, layoutTopBar, textModified, textReminder,
          toolbar, viewBullet, viewDivider1);
    }
    // getResourceName gives the package-qualified name of the failed id, so the error identifies
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
