// Stand-in for the Calldorado SDK activity com.calldorado.ui.aftercall.CallerIdActivity (not the real SDK).
package com.calldorado.ui.aftercall;

import android.app.Activity;

public class CallerIdActivity extends Activity {
}
