/*
 * Exposes a public, non-final CircularRevealRelativeLayout field as the ViewBinding root; getRoot
 * returns it as is, null until something assigns it.
 */
package aurora.apps.noteapp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.circularreveal.CircularRevealRelativeLayout;

public final class LayoutPasscodeViewBinding implements ViewBinding {
    @Nullable
    public CircularRevealRelativeLayout root;

    @NonNull
    @Override
    public CircularRevealRelativeLayout getRoot() {
        return root;
    }
}
