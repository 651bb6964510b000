// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen date when the picker's submit button is tapped.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
