/*
 * Binds activity_trash to typed fields: inflate builds the view tree and bind looks up the
 * toolbar, list and empty-state views by id, throwing a NullPointerException that names the first
 * missing one. getRoot returns the ConstraintLayout root for setContentView or for a caller to
 * attach.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of activity_trash: the toolbar plus the list and empty state of the notes
 * binding.
 */
public final class ActivityTrashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView iconEmpty;

    /**
     * layoutEmpty shares the ConstraintLayout type with root but is found by its own id lookup,
     * not taken from rootView.
     */
    @NonNull
    public final ConstraintLayout layoutEmpty;

    /**
     * recyclerView is only bound here; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textEmpty;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityTrashBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView iconEmpty, @NonNull ConstraintLayout layoutEmpty,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textEmpty,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.iconEmpty = iconEmpty;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the detached tree; a caller adds it to its
        // hierarchy, for example via setContentView with getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned; addView attaches it when asked.
        View root = inflater.inflate(R.layout.activity_trash, parent, false);
        // Passing true with a null parent fails at addView, so attaching requires a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrashBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A failed check breaks out of this block with id still set to the view just tried, which
        // the throw below names.
        missingId: {
            id = R.id.icon_empty;
            ShapeableImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
            if (iconEmpty == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_empty;
            MaterialTextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }

            // Order matters only for the message: if text_empty and toolbar are both absent, bind
            // reports text_empty and never looks for the toolbar.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root of activity_trash must be a ConstraintLayout.
            return new ActivityTrashBinding((ConstraintLayout) rootView, iconEmpty, layoutEmpty, recyclerView, textEmpty, toolbar);
        }
        // getResourceName turns the int id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
