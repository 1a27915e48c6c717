/*
 * Binds the activity_app_language layout to typed fields: the root ConstraintLayout, a toolbar, a
 * top bar, a RecyclerView, an ad container and a button. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each required child by id and returns a filled
 * instance, or throws naming the first id it could not find. The constructor sets every reference
 * once, and the fields are final.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;

public final class ActivityAppLanguageBinding implements ViewBinding {
  /**
   * This is what getRoot returns; bind gets it by casting the view it was given, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularRevealRelativeLayout adNative;

  @NonNull
  public final MaterialButton buttonGo;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAppLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularRevealRelativeLayout adNative, @NonNull MaterialButton buttonGo,
      @NonNull ConstraintLayout layoutTopBar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.buttonGo = buttonGo;
    this.layoutTopBar = layoutTopBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachment is done by hand with addView. When
    // attachToParent is true, parent is used directly, so it must then be non-null.
    View root = inflater.inflate(R.layout.activity_app_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break skips the return and jumps to the throw below, with id still holding the lookup
    // that failed. If ad_native is found but button_go is not, the message names button_go and the
    // later ids are never checked.
    missingId: {
      id = R.id.ad_native;
      CircularRevealRelativeLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.button_go;
      MaterialButton buttonGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonGo == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's top-level element to be a ConstraintLayout. Any other root
      // type fails here with ClassCastException, even after every lookup has succeeded.
      return new ActivityAppLanguageBinding((ConstraintLayout) rootView, adNative, buttonGo,
          layoutTopBar, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
