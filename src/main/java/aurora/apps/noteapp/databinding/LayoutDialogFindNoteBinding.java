/*
 * Binds layout_dialog_find_note, whose ConstraintLayout root contains a close button, a text
 * input, a toolbar, a top bar layout, a RecyclerView and the icon_empty, text_empty and
 * layout_empty views. bind looks up eight children by id in a fixed order and takes the root
 * itself as layoutRoot, so the binding exposes the root under both root and layoutRoot. Any
 * missing child stops bind with a NullPointerException naming its id.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutDialogFindNoteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final TextInputEditText editQuery;

    @NonNull
    public final ShapeableImageView iconEmpty;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    /**
     * Holds the same object as root, set from the root view rather than found among its children.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ConstraintLayout layoutTopBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textEmpty;

    /**
     * toolbar is looked up last, so it is reported only when every earlier view exists.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    public LayoutDialogFindNoteBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton buttonClose, @NonNull TextInputEditText editQuery,
            @NonNull ShapeableImageView iconEmpty, @NonNull ConstraintLayout layoutEmpty,
            @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout layoutTopBar,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView textEmpty,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.editQuery = editQuery;
        this.iconEmpty = iconEmpty;
        this.layoutEmpty = layoutEmpty;
        this.layoutRoot = layoutRoot;
        this.layoutTopBar = layoutTopBar;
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
    public static LayoutDialogFindNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogFindNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false only lets it shape layout params. Attaching is a separate step
        // that needs parent non-null.
        View root = inflater.inflate(R.layout.layout_dialog_find_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogFindNoteBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups run in field order and each records its id before searching. With both
        // edit_query and toolbar absent, the message names edit_query.
        missingId: {
            id = R.id.button_close;
            MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.edit_query;
            TextInputEditText editQuery = ViewBindings.findChildViewById(rootView, id);
            if (editQuery == null) {
                break missingId;
            }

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

            // layoutRoot is the root view, cast instead of looked up, so it has no id and no null
            // check. id still holds layout_empty here, but no break follows before it is
            // overwritten.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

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

            id = R.id.text_empty;
            MaterialTextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // layoutRoot goes in twice, as root and as layoutRoot, so both fields refer to one
            // ConstraintLayout.
            return new LayoutDialogFindNoteBinding(layoutRoot, buttonClose, editQuery, iconEmpty, layoutEmpty, layoutRoot, layoutTopBar, recyclerView, textEmpty, toolbar);
        }
        // id holds the failed lookup's id, and getResourceName gives its readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
