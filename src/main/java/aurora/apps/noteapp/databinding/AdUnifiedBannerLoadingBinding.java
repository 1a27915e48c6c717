/*
 * Wraps ad_unified_banner_loading, a layout with no named child views, so the binding carries only
 * its ConstraintLayout root.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import aurora.apps.noteapp.R;

/**
 * Root only: ad_unified_banner_loading is the placeholder shown while a native ad loads.
 */
public final class AdUnifiedBannerLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public AdUnifiedBannerLoadingBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdUnifiedBannerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller adds it to a container, or uses the three-argument
        // form with a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdUnifiedBannerLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned; addView attaches it when asked.
        View root = inflater.inflate(R.layout.ad_unified_banner_loading, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no child lookups this bind can never raise the missing-view NullPointerException the
     * other bindings throw; any layout rooted at a ConstraintLayout passes.
     */
    @NonNull
    public static AdUnifiedBannerLoadingBinding bind(@NonNull View rootView) {
        // Nothing is looked up; the cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        return new AdUnifiedBannerLoadingBinding((ConstraintLayout) rootView);
    }
}
