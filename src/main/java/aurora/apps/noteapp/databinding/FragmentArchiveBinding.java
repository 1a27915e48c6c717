/*
 * Binds fragment_archive to typed fields for a list and its empty-state icon, text and container.
 * inflate builds the tree and bind finds each child by id, throwing a NullPointerException that
 * names the first one missing. Unlike the trash binding it has no toolbar.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of fragment_archive: the same four child views as the notes binding.
 */
public final class FragmentArchiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView iconEmpty;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    /**
     * Bound only; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textEmpty;

    public FragmentArchiveBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView iconEmpty, @NonNull ConstraintLayout layoutEmpty,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textEmpty) {
        this.root = root;
        this.iconEmpty = iconEmpty;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params from a container are not applied; the
        // three-argument form takes a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned; addView attaches it when asked.
        View root = inflater.inflate(R.layout.fragment_archive, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArchiveBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A miss breaks out of this block with id still set to the view just tried, skipping the
        // return to reach the throw.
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

            // text_empty is checked last, so a layout missing both icon_empty and text_empty
            // reports only icon_empty.
            id = R.id.text_empty;
            MaterialTextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }

            // The root of fragment_archive must be a ConstraintLayout.
            return new FragmentArchiveBinding((ConstraintLayout) rootView, iconEmpty, layoutEmpty, recyclerView, textEmpty);
        }
        // getResourceName renders the id as package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
