/*
 * Binds layout_row_item_language, whose top view is a MaterialCardView holding an image and a text
 * view. inflate creates the row and bind looks up both children, failing with a
 * NullPointerException that names a missing id.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutRowItemLanguageBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final MaterialTextView textLanguage;

    public LayoutRowItemLanguageBinding(@NonNull MaterialCardView root,
            @NonNull ShapeableImageView imageView, @NonNull MaterialTextView textLanguage) {
        this.root = root;
        this.imageView = imageView;
        this.textLanguage = textLanguage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static LayoutRowItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching is optional and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_row_item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRowItemLanguageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // image_view is searched before text_language, so if both are absent the message names
        // image_view.
        missingId: {
            id = R.id.image_view;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_language;
            MaterialTextView textLanguage = ViewBindings.findChildViewById(rootView, id);
            if (textLanguage == null) {
                break missingId;
            }

            // Unlike most bindings here, the root is cast to MaterialCardView, so the layout's top
            // view must be that type or a ClassCastException is thrown.
            return new LayoutRowItemLanguageBinding((MaterialCardView) rootView, imageView, textLanguage);
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
