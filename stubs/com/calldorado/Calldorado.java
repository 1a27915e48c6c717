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

    /** The after-call view last registered with setAftercallCustomView. */
    public static CalldoradoCustomView customView;

    /** Conditions accepted through acceptConditions. */
    public static final HashMap<Condition, Boolean> acceptedConditions = new HashMap<>();

    /** Theme colours set through setCustomColors. */
    public static final HashMap<ColorElement, Integer> colors = new HashMap<>();

    private Calldorado() {
    }

    /** Registers the after-call view. */
    public static void setAftercallCustomView(Context context, CalldoradoCustomView view) {
        customView = view;
    }

    /** Records accepted conditions. */
    public static void acceptConditions(Context context, HashMap<Condition, Boolean> conditions) {
        acceptedConditions.putAll(conditions);
    }

    /** Sets theme colours. */
    public static void setCustomColors(Context context, HashMap<ColorElement, Integer> themeColors) {
        colors.putAll(themeColors);
    }

    /** Starts the SDK; called by the app before setCustomColors. Nothing to do in this stand-in. */
    public static void start(Context context) {
    }
}
