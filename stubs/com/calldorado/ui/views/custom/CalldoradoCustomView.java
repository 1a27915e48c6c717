// Stand-in for the Calldorado SDK class com.calldorado.ui.views.custom.CalldoradoCustomView (not the real SDK).
// Not a View: subclasses override getRootView() to hand the host their view.
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class CalldoradoCustomView {
    private final Context calldoradoContext;
    private final LinearLayout linearViewGroup;

    public CalldoradoCustomView(Context context) {
        calldoradoContext = context;
        linearViewGroup = new LinearLayout(context);
        linearViewGroup.setOrientation(LinearLayout.VERTICAL);
    }

    public Context getCalldoradoContext() {
        return calldoradoContext;
    }

    /** The host's container the root view goes into. */
    public LinearLayout getLinearViewGroup() {
        return linearViewGroup;
    }

    public abstract View getRootView();
}
