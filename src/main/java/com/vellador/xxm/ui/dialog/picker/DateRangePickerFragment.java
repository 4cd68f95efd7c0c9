/*
 * Lets the user choose a start and an end date-time in a dialog with four tabs (start date, start
 * time, end date, end time) and hands the result to a DateSelectListener. onCreateView sets
 * defaults of 00:00:00 and 23:59:59, builds the tabs and wires the pickers. Each picker change
 * updates the matching field and tab label, then rebuilds all four tabs and reselects the one
 * being edited. Time changes travel through messageHandler as messages 17 and 34 to handleMessage,
 * while date changes rebuild the tabs directly. The confirm button checks the range with
 * DateUtil.compareDates before calling the listener and dismissing.
 */
package com.vellador.xxm.ui.dialog.picker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.vellador.xxm.utils.DateUtil;
import com.pelridor.erban.R;

import java.util.Calendar;

public class DateRangePickerFragment extends DialogFragment implements View.OnClickListener, Handler.Callback {

    /**
     * startDate and endDate hold the dotted Y.M.D text shown on the date tabs; startTime and
     * endTime hold H:m:s text, with the seconds fixed at 00 and 59.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private TabHost tabHost;
    private TabWidget tabWidget;
    private TextView setTimeRangeButton;
    private DatePicker startDatePicker;
    private TimePicker startTimePicker;
    private DatePicker endDatePicker;
    private TimePicker endTimePicker;
    private DateSelectListener listener;
    boolean withTime;
    /**
     * Seeds both date pickers in onCreateView and is later overwritten by whichever date listener
     * fires last.
     */
    Calendar calendar;
    /**
     * The specs are kept so the tabs can be rebuilt after a label changes.
     */
    TabHost.TabSpec startDateTab;
    TabHost.TabSpec startTimeTab;
    TabHost.TabSpec endDateTab;
    TabHost.TabSpec endTimeTab;
    //用来处理冲小时跳回tab的消息处理器
    private Handler messageHandler = new Handler(this);

    /**
     * Hides the header or day-selector area inside a DatePicker by matching its first grandchild's
     * id against framework ids. For the selector layout it also shrinks the remaining number area
     * to wrap its content. Returns quietly when the expected children are missing.
     */
    private void adjustPickerLayout(DatePicker picker) {
        ViewGroup root = (ViewGroup) picker.getChildAt(0);
        if(root == null) return;
        View pickerLayout = root.getChildAt(0);
        if(pickerLayout == null) return;
        // getIdentifier resolves these ids at runtime because they are not public constants; it
        // returns 0 when the name is absent, and then neither branch matches.
        if (getActivity().getResources().getIdentifier("day_picker_selector_layout", "id", "android") == pickerLayout.getId()) {

            pickerLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams rootParams = root.getLayoutParams();
            rootParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            root.setLayoutParams(rootParams);
            // Expects child 1 of the root to be a ViewGroup whose first child is the number
            // picker.
            ViewGroup numberLayout = (ViewGroup) root.getChildAt(1);
            ViewGroup.LayoutParams numberLayoutParams = numberLayout.getLayoutParams();
            numberLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            numberLayout.setLayoutParams(numberLayoutParams);
            View numberPicker = numberLayout.getChildAt(0);
            ViewGroup.LayoutParams numberPickerParams = numberPicker.getLayoutParams();
            numberPickerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            numberPicker.setLayoutParams(numberPickerParams);
        } else if (getActivity().getResources().getIdentifier("date_picker_header", "id", "android") == pickerLayout.getId()) {
            pickerLayout.setVisibility(View.GONE);
        }
    }

    public static DateRangePickerFragment newInstance(DateSelectListener listener, boolean withTime) {
        final DateRangePickerFragment frag = new DateRangePickerFragment();
        frag.setRangeListener(listener, withTime);
        return frag;
    }

    /**
     * Tabs are recreated on every rebuild, so this must run after each addTab sequence. Indices 0
     * and 2, the date tabs, get a fixed width of 85, which LayoutParams measures in pixels. Every
     * tab title is set to 12sp.
     */
    private void styleTabs(){
        for (int i = 0; i < tabWidget.getChildCount(); i++){
            if(i==0 || i==2 ){
                ViewGroup.LayoutParams para = tabWidget.getChildAt(i).getLayoutParams();
                para.width = 85;
                tabWidget.getChildAt(i).setLayoutParams(para);
            }

            ((TextView)tabWidget.getChildAt(i).findViewById(android.R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }
    }

    /**
     * //选择日期
     */
    public interface DateSelectListener {
        /**
         * Dates arrive in dotted form such as "Y.3.5", and times arrive as unpadded H:m:s text.
         */
        void onDateRangeSelected(String startDate, String endDate, String startTime, String endTime);
    }

    public void setRangeListener(DateSelectListener l, boolean withTime) {
        this.listener = l;
        this.withTime = withTime;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 17 comes from the start time picker and 34 from the end time picker; any other code
        // is ignored.
        switch (msg.what) {
            case 17: {

                Bundle bundle = msg.getData();
                int hourOfDay = bundle.getInt("hourOfDay");
                int minute = bundle.getInt("minute");
                // No zero padding is added: hour 9 and minute 5 give "9:5:00" here and "9:5" on
                // the tab.
                startTime = hourOfDay + ":" + minute + ":00";
                startTimeTab.setIndicator(hourOfDay + ":" + minute);
                // A tab that has already been added does not pick up a new indicator, so all tabs
                // are cleared and re-added in the same order. Tab 1 is then reselected so the user
                // stays on the start time.
                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                tabHost.setCurrentTab(1);
                styleTabs();
                break;
            }
            case 34: {
                Bundle bundle = msg.getData();
                int hourOfDay = bundle.getInt("hourOfDay");
                int minute = bundle.getInt("minute");
                // Seconds of 59 make the end minute inclusive, so 18:30 becomes "18:30:59".
                endTime = hourOfDay + ":" + minute + ":59";
                endTimeTab.setIndicator(hourOfDay + ":" + minute);
                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                tabHost.setCurrentTab(3);
                styleTabs();
                break;
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public void onClick(View view) {
        // DatePicker months are 0-based, so month index 0 is written as 1. The times reuse the
        // strings kept by the tab handlers.
        String start = startDatePicker.getYear() + "-" + (startDatePicker.getMonth() + 1) + "-" + startDatePicker.getDayOfMonth() + " " + startTime;
        String end = endDatePicker.getYear() + "-" + (endDatePicker.getMonth() + 1) + "-" + endDatePicker.getDayOfMonth() + " " + endTime;
        // The pattern matches the shape built above. A result of 1 rejects the range: a tip is
        // shown and the dialog stays open.
        int result = DateUtil.compareDates(start, end, "yyyy-MM-dd HH:mm:ss");
        if (result ==1) {
            Toast.makeText(getContext(), getString(R.string.view_all_data_tips_01), Toast.LENGTH_SHORT).show();
            return;
        }
            Log.e("onClick=====>>", "startTime:=" + startTime);
            Log.e("onClick=====>>", "endTime:=" + endTime);
            // The listener comes from newInstance or setRangeListener and is absent after the system recreates the fragment.
            if (listener != null) {
                // The listener receives the dotted date strings kept from the tab state, not the
                // hyphenated ones that were just compared.
                listener.onDateRangeSelected(startDate, endDate, startTime, endTime);
            }
            dismiss();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.date_range_picker, container, false);
        // requestFeature must come before the window's content is set, and DialogFragment sets
        // that content after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        startDate = DateUtil.getYear() + "." + DateUtil.getMonth() + "." + DateUtil.getDayOfMonth();
        startTime = "00:00:00";
        endDate = DateUtil.getYear() + "." + DateUtil.getMonth() + "." + DateUtil.getDayOfMonth();
        endTime = "23:59:59";
        tabHost = (TabHost) v.findViewById(R.id.tabHost);
        setTimeRangeButton = (TextView) v.findViewById(R.id.but_set_time_range);
        startDatePicker = (DatePicker) v.findViewById(R.id.start_date_picker);
        startTimePicker = (TimePicker) v.findViewById(R.id.start_timepicker);
        endDatePicker = (DatePicker) v.findViewById(R.id.end_date_picker);
        endTimePicker = (TimePicker) v.findViewById(R.id.end_timepicker);
        // 24-hour mode keeps hourOfDay in 0 to 23, which fits the HH field of the compare pattern.
        startTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);
        adjustPickerLayout(startDatePicker);
        adjustPickerLayout(endDatePicker);
        calendar = Calendar.getInstance();
        setTimeRangeButton.setOnClickListener(this);
        tabHost.findViewById(R.id.tabHost);
        // setup() is required before addTab when the TabHost comes from a layout rather than from
        // a TabActivity.
        tabHost.setup();
        tabWidget = tabHost.getTabWidget();
        startDateTab = tabHost.newTabSpec("start");
        startDateTab.setContent(R.id.start_date_group);
        startDateTab.setIndicator(startDate);
        startTimeTab = tabHost.newTabSpec("start_time");
        startTimeTab.setContent(R.id.start_timepicker_group);
        startTimeTab.setIndicator("00:00");
        endDateTab = tabHost.newTabSpec("end");
        endDateTab.setContent(R.id.end_date_group);
        endDateTab.setIndicator(endDate);
        endTimeTab = tabHost.newTabSpec("end_time");
        endTimeTab.setContent(R.id.end_timepicker_group);
        endTimeTab.setIndicator("23:59");
        // This add order fixes tab indices 0 to 3, which setCurrentTab calls and styleTabs rely
        // on.
        tabHost.addTab(startDateTab);
        tabHost.addTab(startTimeTab);
        tabHost.addTab(endDateTab);
        tabHost.addTab(endTimeTab);
        styleTabs();

        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Bundle bundle = new Bundle();
                bundle.putInt("hourOfDay", hourOfDay);
                bundle.putInt("minute", minute);
                // Posting through messageHandler defers the tab rebuild until this change callback
                // has returned. The Bundle carries the hour and minute to handleMessage.
                Message message = Message.obtain();
                message.setData(bundle);
                message.what = 17;
                messageHandler.sendMessage(message);
            }
        });

        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Bundle bundle = new Bundle();
                bundle.putInt("hourOfDay", hourOfDay);
                bundle.putInt("minute", minute);
                Message message = Message.obtain();
                message.setData(bundle);
                message.what = 34;
                messageHandler.sendMessage(message);
            }
        });


        // Both pickers start at the calendar's current date. The listeners passed to init fire
        // only on later changes.
        startDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int month = (monthOfYear + 1);
                //Months are counted from 0
                calendar.set(year, monthOfYear, dayOfMonth);
                // monthOfYear 2 becomes month 3, so a year Y and day 5 give both the label and
                // startDate "Y.3.5".
                startDateTab.setIndicator(year + "." + month + "." + dayOfMonth);
                startDate = year + "." + month + "." + dayOfMonth;
                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                // The rebuild matches the one in handleMessage, returning to tab 0 so the start
                // date stays visible.
                tabHost.setCurrentTab(0);
                styleTabs();
            }

        });

        endDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int month = (monthOfYear + 1);
                //Months are counted from 0
                calendar.set(year, monthOfYear, dayOfMonth);
                endDateTab.setIndicator(year + "." + month + "." + dayOfMonth);
                endDate = year + "." + month + "." + dayOfMonth;
                tabHost.clearAllTabs();
                tabHost.addTab(startDateTab);
                tabHost.addTab(startTimeTab);
                tabHost.addTab(endDateTab);
                tabHost.addTab(endTimeTab);
                // Returns to tab 2, the end date.
                tabHost.setCurrentTab(2);
                styleTabs();
            }

        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // sizing is skipped.
        if (getDialog() == null)
            return;

        // Stretches the dialog window to full width and wraps its height; this is done once the
        // dialog window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
