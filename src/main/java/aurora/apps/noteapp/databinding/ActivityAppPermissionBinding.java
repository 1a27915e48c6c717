/*
 * Binds the activity_app_permission layout to typed fields: many MaterialTextViews, an image, a
 * checkbox, a button and an inner ConstraintLayout under the root ConstraintLayout. inflate
 * creates the view tree from the layout and passes it to bind. bind walks eighteen ids in a fixed
 * order and calls the constructor only when all of them resolve; otherwise it throws with the name
 * of the first id that did not resolve. getRoot returns the outer view that bind received.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAppPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The body* and text* fields share suffixes, such as alarm and overlay, but each is found by its
   * own id, so a layout change can drop one without the other; bind would then fail on that id
   * alone.
   */
  @NonNull
  public final MaterialTextView bodyAlarm;

  @NonNull
  public final MaterialTextView bodyFullScreen;

  @NonNull
  public final MaterialTextView bodyNotification;

  @NonNull
  public final MaterialTextView bodyOverlay;

  @NonNull
  public final MaterialTextView bodyPhoneState;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final ShapeableImageView iconApp;

  /**
   * bind only checks that this checkbox exists. It reads and sets no checked state, so whoever
   * holds the binding decides what the state means.
   */
  @NonNull
  public final MaterialCheckBox isTermsAgree;

  /**
   * This is found by id below rootView, so it is a separate view from rootView, even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final MaterialTextView textAlarm;

  @NonNull
  public final MaterialTextView textApp;

  @NonNull
  public final MaterialTextView textFullScreen;

  @NonNull
  public final MaterialTextView textNote;

  @NonNull
  public final MaterialTextView textNotification;

  @NonNull
  public final MaterialTextView textOverlay;

  @NonNull
  public final MaterialTextView textPermission;

  @NonNull
  public final MaterialTextView textPhoneState;

  @NonNull
  public final MaterialTextView textSlogan;

  public ActivityAppPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bodyAlarm, @NonNull MaterialTextView bodyFullScreen,
      @NonNull MaterialTextView bodyNotification, @NonNull MaterialTextView bodyOverlay,
      @NonNull MaterialTextView bodyPhoneState, @NonNull MaterialButton buttonContinue,
      @NonNull ShapeableImageView iconApp, @NonNull MaterialCheckBox isTermsAgree,
      @NonNull ConstraintLayout layoutRoot, @NonNull MaterialTextView textAlarm,
      @NonNull MaterialTextView textApp, @NonNull MaterialTextView textFullScreen,
      @NonNull MaterialTextView textNote, @NonNull MaterialTextView textNotification,
      @NonNull MaterialTextView textOverlay, @NonNull MaterialTextView textPermission,
      @NonNull MaterialTextView textPhoneState, @NonNull MaterialTextView textSlogan) {
    this.rootView = rootView;
    this.bodyAlarm = bodyAlarm;
    this.bodyFullScreen = bodyFullScreen;
    this.bodyNotification = bodyNotification;
    this.bodyOverlay = bodyOverlay;
    this.bodyPhoneState = bodyPhoneState;
    this.buttonContinue = buttonContinue;
    this.iconApp = iconApp;
    this.isTermsAgree = isTermsAgree;
    this.layoutRoot = layoutRoot;
    this.textAlarm = textAlarm;
    this.textApp = textApp;
    this.textFullScreen = textFullScreen;
    this.textNote = textNote;
    this.textNotification = textNotification;
    this.textOverlay = textOverlay;
    this.textPermission = textPermission;
    this.textPhoneState = textPhoneState;
    this.textSlogan = textSlogan;
  }

  /**
   * Returns the same outer view that bind was given, which is the view to hand to setContentView
   * or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so any attachment comes only from the addView call. A true
    // attachToParent uses parent directly, so it must then be non-null.
    View root = inflater.inflate(R.layout.activity_app_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The lookups run in the same order as the fields. The first absent id ends the block, and id
    // keeps that value for the message. For example, if text_note and text_slogan are both absent,
    // only text_note is reported, because it comes first.
    missingId: {
      id = R.id.body_alarm;
      MaterialTextView bodyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (bodyAlarm == null) {
        break missingId;
      }

      id = R.id.body_full_screen;
      MaterialTextView bodyFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (bodyFullScreen == null) {
        break missingId;
      }

      id = R.id.body_notification;
      MaterialTextView bodyNotification = ViewBindings.findChildViewById(rootView, id);
      if (bodyNotification == null) {
        break missingId;
      }

      id = R.id.body_overlay;
      MaterialTextView bodyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bodyOverlay == null) {
        break missingId;
      }

      id = R.id.body_phone_state;
      MaterialTextView bodyPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (bodyPhoneState == null) {
        break missingId;
      }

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

      id = R.id.is_terms_agree;
      MaterialCheckBox isTermsAgree = ViewBindings.findChildViewById(rootView, id);
      if (isTermsAgree == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.text_alarm;
      MaterialTextView textAlarm = ViewBindings.findChildViewById(rootView, id);
      if (textAlarm == null) {
        break missingId;
      }

      id = R.id.text_app;
      MaterialTextView textApp = ViewBindings.findChildViewById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.text_full_screen;
      MaterialTextView textFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (textFullScreen == null) {
        break missingId;
      }

      id = R.id.text_note;
      MaterialTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_notification;
      MaterialTextView textNotification = ViewBindings.findChildViewById(rootView, id);
      if (textNotification == null) {
        break missingId;
      }

      id = R.id.text_overlay;
      MaterialTextView textOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textOverlay == null) {
        break missingId;
      }

      id = R.id.text_permission;
      MaterialTextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      id = R.id.text_phone_state;
      MaterialTextView textPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneState == null) {
        break missingId;
      }

      id = R.id.text_slogan;
      MaterialTextView textSlogan = ViewBindings.findChildViewById(rootView, id);
      if (textSlogan == null) {
        break missingId;
      }

      // The cast expects the layout's top-level element to be a ConstraintLayout. Any other root
      // type throws ClassCastException here, after all eighteen lookups have passed.
      return new ActivityAppPermissionBinding((ConstraintLayout) rootView, bodyAlarm,
          bodyFullScreen, bodyNotification, bodyOverlay, bodyPhoneState, buttonContinue, iconApp,
          isTermsAgree, layoutRoot, textAlarm, textApp, textFullScreen, textNote, textNotification,
          textOverlay, textPermission, textPhoneState, textSlogan);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception text names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
