/*
 * Binds the fragment_setting layout, which has five buttons, three dividers, a label and a card
 * under a ConstraintLayout root. The inflate overloads create the view tree and pass it to bind.
 * bind fetches the ten children by id one after another and gives them to the constructor in its
 * parameter order. A missing child stops bind with a NullPointerException that names the first
 * absent id.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton buttonConsent;

    @NonNull
    public final MaterialButton buttonLanguage;

    @NonNull
    public final MaterialButton buttonPrivacy;

    @NonNull
    public final MaterialButton buttonShare;

    @NonNull
    public final MaterialButton buttonTrash;

    /**
     * The dividers are typed as plain View, so any widget with these ids is accepted by the lookup
     * with no narrower type required.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final MaterialTextView labelOther;

    @NonNull
    public final CardView layoutFeature;

    /**
     * Parameters are positional and five share the MaterialButton type, so swapping two arguments
     * would still compile. bind must keep this exact order.
     */
    public FragmentSettingBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton buttonConsent, @NonNull MaterialButton buttonLanguage,
            @NonNull MaterialButton buttonPrivacy, @NonNull MaterialButton buttonShare,
            @NonNull MaterialButton buttonTrash, @NonNull View divider1, @NonNull View divider2,
            @NonNull View divider3, @NonNull MaterialTextView labelOther,
            @NonNull CardView layoutFeature) {
        this.root = root;
        this.buttonConsent = buttonConsent;
        this.buttonLanguage = buttonLanguage;
        this.buttonPrivacy = buttonPrivacy;
        this.buttonShare = buttonShare;
        this.buttonTrash = buttonTrash;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.labelOther = labelOther;
        this.layoutFeature = layoutFeature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object passed in as root, the top of the inflated tree.
        return root;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout params here. Attaching is done separately below
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Ten lookups run in field order, and a break skips the rest and the constructor, carrying
        // the failed id in id. If both button_share and divider_2 are missing, button_share is
        // reported because it is looked up first.
        missingId: {
            id = R.id.button_consent;
            MaterialButton buttonConsent = ViewBindings.findChildViewById(rootView, id);
            if (buttonConsent == null) {
                break missingId;
            }

            id = R.id.button_language;
            MaterialButton buttonLanguage = ViewBindings.findChildViewById(rootView, id);
            if (buttonLanguage == null) {
                break missingId;
            }

            id = R.id.button_privacy;
            MaterialButton buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrivacy == null) {
                break missingId;
            }

            id = R.id.button_share;
            MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = R.id.button_trash;
            MaterialButton buttonTrash = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrash == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.label_other;
            MaterialTextView labelOther = ViewBindings.findChildViewById(rootView, id);
            if (labelOther == null) {
                break missingId;
            }

            id = R.id.layout_feature;
            CardView layoutFeature = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeature == null) {
                break missingId;
            }

            // Only reached when all ten views exist. The cast requires the inflated root to be a
            // ConstraintLayout.
            return new FragmentSettingBinding((ConstraintLayout) rootView, buttonConsent,
                    buttonLanguage, buttonPrivacy, buttonShare, buttonTrash, divider1, divider2,
                    divider3, labelOther, layoutFeature);
        }
        // Converts the failing numeric id to its resource name so the exception text names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
