// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), which is not served here: wheels
// for the date/time fields the type turns on, kept inside the range; confirm hands the picked Date to the
// OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        Calendar end = pickerOptions.endDate;
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= pickerOptions.type.length || !pickerOptions.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel();
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    wheel.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
                    wheel.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
                    break;
                // Month and day wheels keep their full ranges even in the start or end year, where
                // the library narrows them; an out-of-range pick is pulled back only by clamp.
                case Calendar.MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(12);
                    break;
                // The day wheel always runs 1 to 31 in this stub, while the library resizes it to
                // the chosen month's length; here getTime caps the day instead.
                case Calendar.DAY_OF_MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(31);
                    break;
                case Calendar.HOUR_OF_DAY:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(23);
                    break;
                default:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(59);
                    break;
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                }
            });
            wheels[i] = wheel;
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        Calendar clamped = clamp((Calendar) date.clone());
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = clamped.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                wheels[i].setValue(value);
            }
        }
    }

    private Calendar clamp(Calendar calendar) {
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            return (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            return (Calendar) mPickerOptions.endDate.clone();
        }
        return calendar;
    }

    /** The date on the wheels; fields without a wheel keep the initial date's value. */
    private Date getTime() {
        Calendar calendar = (Calendar) (mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance()).clone();
        calendar.set(Calendar.MILLISECOND, 0);
        if (wheels[2] != null) {
            // The day is set after year and month, so a long month's day cannot roll a short month over.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            calendar.set(FIELDS[i], value);
        }
        return clamp(calendar).getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
