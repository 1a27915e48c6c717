/*
 * Binds layout_aftercall_native, whose LinearLayout root holds a CardView and an ImageView. Only
 * the three-argument inflate exists, so callers always choose a parent and whether to attach. bind
 * then looks up the two children and throws, naming the id, if either is absent.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

public final class LayoutAftercallNativeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CardView buttonNote;

    @NonNull
    public final ImageView iconApp;

    public LayoutAftercallNativeBinding(@NonNull LinearLayout root, @NonNull CardView buttonNote,
            @NonNull ImageView iconApp) {
        this.root = root;
        this.buttonNote = buttonNote;
        this.iconApp = iconApp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutAftercallNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. With attachToParent true it must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.layout_aftercall_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAftercallNativeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // button_note is checked first, so if both views are missing the error names button_note.
        missingId: {
            id = R.id.button_note;
            CardView buttonNote = ViewBindings.findChildViewById(rootView, id);
            if (buttonNote == null) {
                break missingId;
            }

            id = R.id.icon_app;
            ImageView iconApp = ViewBindings.findChildViewById(rootView, id);
            if (iconApp == null) {
                break missingId;
            }

            // The root must be a LinearLayout here, not the ConstraintLayout used by the other
            // bindings with a cast root.
            return new LayoutAftercallNativeBinding((LinearLayout) rootView, buttonNote, iconApp);
        }
        // Builds the message from the resource name of the id kept in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
