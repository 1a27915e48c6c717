/*
 * Holds a FrameLayout root in a public mutable field; getRoot returns whatever was last assigned,
 * null until set.
 */
package aurora.apps.noteapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibDialogProgressBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
