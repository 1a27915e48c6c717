// Stand-in for the Calldorado SDK class com.calldorado.Calldorado (not the real SDK).
// It shows no after-call screen; it keeps what the app hands it so tests can read it.
package com.calldorado;

import android.content.Context;

import com.calldorado.ui.views.custom.CalldoradoCustomView;

import java.util.HashMap;

public final class Calldorado {

    public enum Condition {
        EULA, PRIVACY_POLICY
    }

    public enum ColorElement {
        NavigationColor, TabIconButtonTextColor, SelectedTabIconColor, MainTextColor, DarkAccentColor
    }

    /** The after-call view last registered with i. */
    public static CalldoradoCustomView customView;

    /** Conditions accepted through a. */
    public static final HashMap<Condition, Boolean> acceptedConditions = new HashMap<>();

    /** Theme colours set through j. */
    public static final HashMap<ColorElement, Integer> colors = new HashMap<>();

    private Calldorado() {
    }

    /** Registers the after-call view. */
    public static void i(Context context, CalldoradoCustomView view) {
        customView = view;
    }

    /** Records accepted conditions. */
    public static void a(Context context, HashMap<Condition, Boolean> conditions) {
        acceptedConditions.putAll(conditions);
    }

    /** Sets theme colours. */
    public static void j(Context context, HashMap<ColorElement, Integer> themeColors) {
        colors.putAll(themeColors);
    }

    /** Called by the app before j; nothing to do in this stand-in. */
    public static void k(Context context) {
    }
}
