/*
 * Binds layout_dialog_lock, a ConstraintLayout root with a top bar, a PinView and a toolbar. bind
 * takes the root itself as layoutRoot and looks up the other three by id, throwing a
 * NullPointerException with the id's name if one is absent. The constructor then receives the root
 * twice.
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
import aurora.apps.noteapp.widgets.pin.PinView;

import com.google.android.material.appbar.MaterialToolbar;

public final class LayoutDialogLockBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Refers to the same view as root, since both come from the one cast in bind.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ConstraintLayout layoutTopBar;

    @NonNull
    public final PinView passCodeView;

    @NonNull
    public final MaterialToolbar toolbar;

    public LayoutDialogLockBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout layoutTopBar,
            @NonNull PinView passCodeView, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.layoutRoot = layoutRoot;
        this.layoutTopBar = layoutTopBar;
        this.passCodeView = passCodeView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutDialogLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here. When attachToParent is true it must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.layout_dialog_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogLockBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // This cast runs before id is first assigned, which compiles because every break below
            // follows an assignment to id. A root that is not a ConstraintLayout throws
            // ClassCastException here, before any lookup.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.layout_top_bar;
            ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopBar == null) {
                break missingId;
            }

            // Checked after layout_top_bar, so when both are missing only layout_top_bar is named.
            id = R.id.pass_code_view;
            PinView passCodeView = ViewBindings.findChildViewById(rootView, id);
            if (passCodeView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new LayoutDialogLockBinding(layoutRoot, layoutRoot, layoutTopBar, passCodeView, toolbar);
        }
        // Turns the stored id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
