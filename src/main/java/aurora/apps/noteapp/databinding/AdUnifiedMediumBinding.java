/*
 * Binds ad_unified_medium, rooted at a NativeAdView, to typed fields for icon, headline, body,
 * call-to-action button, media view and star rating. bind casts the root, then looks up six asset
 * views by id in a fixed order, throwing a NullPointerException for the first one missing. It
 * carries two more asset views than the banner binding: adMedia and adStars.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds ad_unified_medium, whose root is the NativeAdView itself. root and nativeAdView refer to
 * the same view.
 */
public final class AdUnifiedMediumBinding implements ViewBinding {
    @NonNull
    public final NativeAdView root;

    @NonNull
    public final ShapeableImageView adAppIcon;

    @NonNull
    public final MaterialTextView adBody;

    @NonNull
    public final MaterialButton adCallToAction;

    @NonNull
    public final MaterialTextView adHeadline;

    /**
     * adMedia is a MediaView from the ads SDK's nativead package, the view that holds a native
     * ad's main image or video.
     */
    @NonNull
    public final MediaView adMedia;

    /**
     * adStars is a plain RatingBar, yet bind still requires it: a layout without ad_stars fails to
     * bind.
     */
    @NonNull
    public final RatingBar adStars;

    @NonNull
    public final NativeAdView nativeAdView;

    /**
     * Nothing here checks that root and nativeAdView are the same object; bind is what guarantees
     * it.
     */
    public AdUnifiedMediumBinding(@NonNull NativeAdView root, @NonNull ShapeableImageView adAppIcon,
            @NonNull MaterialTextView adBody, @NonNull MaterialButton adCallToAction,
            @NonNull MaterialTextView adHeadline, @NonNull MediaView adMedia,
            @NonNull RatingBar adStars, @NonNull NativeAdView nativeAdView) {
        this.root = root;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adStars = adStars;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return root;
    }

    /**
     * Inflates detached with no parent, returning the NativeAdView for the caller to place.
     */
    @NonNull
    public static AdUnifiedMediumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdUnifiedMediumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned; addView attaches it when asked.
        View root = inflater.inflate(R.layout.ad_unified_medium, parent, false);
        // A true attachToParent needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdUnifiedMediumBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Because the cast precedes all lookups, a wrong root type gives a ClassCastException,
        // never the missing-view message.
        missingId: {
            // nativeAdView is rootView itself, cast rather than looked up. The cast throws
            // ClassCastException if the root is not a NativeAdView.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            // Each miss breaks out with id set to the view just tried; the order is icon, body,
            // call to action, headline, media, stars.
            id = R.id.ad_app_icon;
            ShapeableImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            MaterialTextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            MaterialTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            // Stars is checked last: a layout lacking only ad_stars gets through five lookups and
            // then fails, reporting ad_stars.
            id = R.id.ad_stars;
            RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            // The same view fills both root and nativeAdView.
            return new AdUnifiedMediumBinding(nativeAdView, adAppIcon, adBody, adCallToAction,
                    adHeadline, adMedia, adStars, nativeAdView);
        }
        // getResourceName turns the int id into its package:id/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
