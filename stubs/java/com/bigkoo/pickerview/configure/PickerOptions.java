// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions),
// which is not served here: what the builders collect for a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * No stub view reads labels or the fields below except isDialog, cyclic, cancelable and both
     * background colors; the library's pickers apply them.
     */
    public String[] labels = new String[6];

    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isDialog;
    public boolean cyclic;
    public boolean isCenterLabel = true;
    public boolean cancelable = true;
    public int titleBgColor = Color.WHITE;
    public int bgColor = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFd5d5d5;
    public int submitColor = 0xFF057dff;
    public int cancelColor = 0xFF057dff;
}
