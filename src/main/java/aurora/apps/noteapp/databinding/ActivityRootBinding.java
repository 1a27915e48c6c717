/*
 * Binds the views of activity_root to typed fields: inflate turns the layout into a view tree, and
 * bind looks up each child by id and builds the binding. A required child that is missing ends
 * bind with a NullPointerException naming its id, while the banner card may be absent and stays
 * null. getRoot hands back the ConstraintLayout so a caller such as BaseActivity can pass it to
 * setContentView.
 */
package aurora.apps.noteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import aurora.apps.noteapp.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.circularreveal.CircularRevealRelativeLayout;

/**
 * Holds the views of activity_root: the toolbar, the banner card and the bottom menu with its
 * four tab indicators. The banner card is optional; every other view is required.
 */
public final class ActivityRootBinding implements ViewBinding {
    /**
     * The layout's own root view; bind casts rootView to ConstraintLayout before it is stored
     * here.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Callers must null-check this field, since bind stores whatever the lookup returned,
     * including null.
     */
    @Nullable
    public final CircularRevealRelativeLayout adBanner;

    @NonNull
    public final View indicatorArchive;

    @NonNull
    public final View indicatorCalender;

    @NonNull
    public final View indicatorNotes;

    @NonNull
    public final View indicatorSetting;

    /**
     * Five menu layouts sit beside four indicators: menuCreate has no matching indicator field.
     */
    @NonNull
    public final LinearLayout menuArchive;

    @NonNull
    public final LinearLayout menuCalender;

    @NonNull
    public final LinearLayout menuCreate;

    @NonNull
    public final LinearLayout menuNote;

    @NonNull
    public final LinearLayout menuSetting;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityRootBinding(@NonNull ConstraintLayout root,
            @Nullable CircularRevealRelativeLayout adBanner, @NonNull View indicatorArchive,
            @NonNull View indicatorCalender, @NonNull View indicatorNotes,
            @NonNull View indicatorSetting, @NonNull LinearLayout menuArchive,
            @NonNull LinearLayout menuCalender, @NonNull LinearLayout menuCreate,
            @NonNull LinearLayout menuNote, @NonNull LinearLayout menuSetting,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.adBanner = adBanner;
        this.indicatorArchive = indicatorArchive;
        this.indicatorCalender = indicatorCalender;
        this.indicatorNotes = indicatorNotes;
        this.indicatorSetting = indicatorSetting;
        this.menuArchive = menuArchive;
        this.menuCalender = menuCalender;
        this.menuCreate = menuCreate;
        this.menuNote = menuNote;
        this.menuSetting = menuSetting;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root field, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The single-argument form matches the (LayoutInflater) -> B factory that BaseActivity takes;
     * it inflates with no parent and attaches nothing.
     */
    @NonNull
    public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned; addView attaches it when asked.
        View root = inflater.inflate(R.layout.activity_root, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRootBinding bind(@NonNull View rootView) {
        // Stops at the first missing required view and reports its id.
        int id;
        // Each failed check breaks out of this labeled block with id still holding the id just
        // tried, skipping the return and landing on the throw below.
        missingId: {
            // adBanner is optional: a missing banner card leaves the field null instead of
            // failing the bind.
            CircularRevealRelativeLayout adBanner = ViewBindings.findChildViewById(rootView, R.id.ad_banner);

            // The optional banner lookup above never touches id, which is first set here, so every
            // break finds it assigned.
            id = R.id.indicator_archive;
            View indicatorArchive = ViewBindings.findChildViewById(rootView, id);
            if (indicatorArchive == null) {
                break missingId;
            }

            id = R.id.indicator_calender;
            View indicatorCalender = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCalender == null) {
                break missingId;
            }

            id = R.id.indicator_notes;
            View indicatorNotes = ViewBindings.findChildViewById(rootView, id);
            if (indicatorNotes == null) {
                break missingId;
            }

            id = R.id.indicator_setting;
            View indicatorSetting = ViewBindings.findChildViewById(rootView, id);
            if (indicatorSetting == null) {
                break missingId;
            }

            id = R.id.menu_archive;
            LinearLayout menuArchive = ViewBindings.findChildViewById(rootView, id);
            if (menuArchive == null) {
                break missingId;
            }

            id = R.id.menu_calender;
            LinearLayout menuCalender = ViewBindings.findChildViewById(rootView, id);
            if (menuCalender == null) {
                break missingId;
            }

            id = R.id.menu_create;
            LinearLayout menuCreate = ViewBindings.findChildViewById(rootView, id);
            if (menuCreate == null) {
                break missingId;
            }

            id = R.id.menu_note;
            LinearLayout menuNote = ViewBindings.findChildViewById(rootView, id);
            if (menuNote == null) {
                break missingId;
            }

            id = R.id.menu_setting;
            LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
            if (menuSetting == null) {
                break missingId;
            }

            // Lookups run in a fixed order and only the first miss is reported: with both
            // menu_create and toolbar absent, the message names menu_create alone.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root of activity_root must be a ConstraintLayout.
            return new ActivityRootBinding((ConstraintLayout) rootView, adBanner, indicatorArchive,
                    indicatorCalender, indicatorNotes, indicatorSetting, menuArchive, menuCalender,
                    menuCreate, menuNote, menuSetting, toolbar);
        }
        // getResourceName yields the full package:id/entry form, so a missing menu_note reads as
        // the message text followed by a name ending in id/menu_note.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
