// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * A modal date/time picker laid over the decor view: a bar with cancel and submit, then one wheel with its label for
 * each shown field. The wheels offer only dates inside the range; submit tells the listener the chosen date (hidden
 * seconds are 0) and closes, cancel or a tap outside only closes.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final PickerOptions options;
    private final int[] values = new int[6];
    private final NumberPicker[] wheels = new NumberPicker[6];
    private ViewGroup decorView;
    private FrameLayout rootView;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = now.get(FIELDS[i]);
        }
        initViews();
        updateWheels();
    }

    private void initViews() {
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        decorView = options.decorView;
        if (decorView == null) {
            decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        TextView cancel = barButton(options.textContentCancel, options.textColorCancel, density);
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        TextView submit = barButton(options.textContentConfirm, options.textColorConfirm, density);
        submit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(getTime(), v);
            }
            dismiss();
        });
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setBackgroundColor(options.bgColorWheel);
        wheelRow.setGravity(Gravity.CENTER);
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay,
                options.labelHours, options.labelMinutes, options.labelSeconds};
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            // Each wheel is the platform NumberPicker, unlike Android-PickerView, which draws its
            // own WheelView, so the wheels' look and scrolling differ from the library's.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[field] = field == 1 ? newVal - 1 : newVal;
                updateWheels();
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setTextColor(0xFF333333);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            label.setPadding(0, 0, (int) (4 * density), 0);
            wheelRow.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView barButton(String text, int color, float density) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        button.setGravity(Gravity.CENTER);
        button.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /** Clamps each field, from the year down, to what the range allows given the fields above it. */
    private void updateWheels() {
        int[] start = options.startDate == null ? null : fieldsOf(options.startDate);
        int[] end = options.endDate == null ? null : fieldsOf(options.endDate);
        boolean atStart = start != null;
        boolean atEnd = end != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = DEFAULT_START_YEAR;
                    max = DEFAULT_END_YEAR;
                    break;
                case 1:
                    min = 0;
                    max = 11;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(values[0], values[1], 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (atStart) {
                min = Math.max(min, start[i]);
            }
            if (atEnd) {
                max = Math.min(max, end[i]);
            }
            max = Math.max(min, max);
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
            if (wheels[i] != null) {
                int offset = i == 1 ? 1 : 0;
                setWheel(wheels[i], min + offset, max + offset, values[i] + offset, i >= 3);
            }
        }
    }

    private static void setWheel(NumberPicker wheel, int min, int max, int value, boolean twoDigits) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        String[] shown = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            shown[v - min] = twoDigits ? String.format("%02d", v) : String.valueOf(v);
        }
        wheel.setDisplayedValues(shown);
        wheel.setValue(value);
    }

    private static int[] fieldsOf(Calendar calendar) {
        int[] fields = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            fields[i] = calendar.get(FIELDS[i]);
        }
        return fields;
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        boolean showSeconds = options.type != null && options.type.length > 5 && options.type[5];
        calendar.set(values[0], values[1], values[2], values[3], values[4], showSeconds ? values[5] : 0);
        return calendar.getTime();
    }

    public void show() {
        if (!isShowing()) {
            // The picker appears at once with no animation, unlike Android-PickerView, which
            // slides it in from the bottom.
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * The stub removes the picker at once and keeps this private, unlike Android-PickerView, whose
     * dismiss is public and animates the picker out first.
     */
    private void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }
}
