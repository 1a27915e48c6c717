/*
 * Gathers the views of the fragment_calender layout into typed final fields so callers need no id
 * lookups. Both inflate overloads inflate that layout and pass the new view to bind. bind finds
 * each child by id in a fixed order and hands them, with the root cast to ConstraintLayout, to the
 * constructor. If any child is absent, bind throws rather than return a partial object.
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

import com.ak.KalendarView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCalenderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final KalendarView calenderView;

    @NonNull
    public final ShapeableImageView iconEmpty;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textEmpty;

    public FragmentCalenderBinding(@NonNull ConstraintLayout root,
            @NonNull KalendarView calenderView, @NonNull ShapeableImageView iconEmpty,
            @NonNull ConstraintLayout layoutEmpty, @NonNull RecyclerView recyclerView,
            @NonNull MaterialTextView textEmpty) {
        this.root = root;
        this.calenderView = calenderView;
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
    public static FragmentCalenderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater derive layout params from
        // it, and the next step does any attaching. With attachToParent true, parent must be
        // non-null since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_calender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalenderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each lookup writes its id first, so a break leaves the id that failed in id. Order
        // decides the report: with both icon_empty and text_empty absent, icon_empty is named.
        missingId: {
            id = R.id.calender_view;
            KalendarView calenderView = ViewBindings.findChildViewById(rootView, id);
            if (calenderView == null) {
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

            // Reached only after all five lookups succeed. The layout's top view must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new FragmentCalenderBinding((ConstraintLayout) rootView, calenderView, iconEmpty,
                    layoutEmpty, recyclerView, textEmpty);
        }
        // getResourceName turns the numeric id into its full name of package, type and entry, so
        // the message names the view, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
