/*
 * Binds layout_row_item_color, a ConstraintLayout row with two MaterialCardViews and three
 * ShapeableImageViews. The only inflate overload inflates the row against a parent the caller
 * chooses and calls bind. bind looks up the five children by id and throws a NullPointerException
 * naming the first one missing.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutRowItemColorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardColor;

    @NonNull
    public final MaterialCardView cardNone;

    @NonNull
    public final ShapeableImageView imageColorCheck;

    @NonNull
    public final ShapeableImageView imageNone;

    @NonNull
    public final ShapeableImageView imageNoneCheck;

    /**
     * Three parameters share the ShapeableImageView type and two share MaterialCardView, so bind
     * must pass them in this order. A swap would compile but fill the wrong fields.
     */
    public LayoutRowItemColorBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialCardView cardColor, @NonNull MaterialCardView cardNone,
            @NonNull ShapeableImageView imageColorCheck, @NonNull ShapeableImageView imageNone,
            @NonNull ShapeableImageView imageNoneCheck) {
        this.root = root;
        this.cardColor = cardColor;
        this.cardNone = cardNone;
        this.imageColorCheck = imageColorCheck;
        this.imageNone = imageNone;
        this.imageNoneCheck = imageNoneCheck;
    }

    /**
     * Returns the row's top view, the object cast from rootView in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutRowItemColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only shapes layout params. With it true, parent
        // must be non-null because addView runs below.
        View root = inflater.inflate(R.layout.layout_row_item_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRowItemColorBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups follow field order. For a row missing both card_none and image_none, card_none
        // is reported since it is searched first.
        missingId: {
            id = R.id.card_color;
            MaterialCardView cardColor = ViewBindings.findChildViewById(rootView, id);
            if (cardColor == null) {
                break missingId;
            }

            id = R.id.card_none;
            MaterialCardView cardNone = ViewBindings.findChildViewById(rootView, id);
            if (cardNone == null) {
                break missingId;
            }

            id = R.id.image_color_check;
            ShapeableImageView imageColorCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageColorCheck == null) {
                break missingId;
            }

            id = R.id.image_none;
            ShapeableImageView imageNone = ViewBindings.findChildViewById(rootView, id);
            if (imageNone == null) {
                break missingId;
            }

            id = R.id.image_none_check;
            ShapeableImageView imageNoneCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageNoneCheck == null) {
                break missingId;
            }

            // Runs only when all five children exist, and the root must be a ConstraintLayout for
            // the cast.
            return new LayoutRowItemColorBinding((ConstraintLayout) rootView, cardColor, cardNone, imageColorCheck, imageNone, imageNoneCheck);
        }
        // getResourceName maps the numeric id in id to a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
