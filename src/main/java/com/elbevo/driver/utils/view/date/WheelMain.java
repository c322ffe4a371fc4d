/*
 * The initDateTimePicker overloads turn a date into wheel indices and build three to five
 * non-looping wheels in one row, one per unit. The year and month wheels call updateDays, which
 * rebuilds the day wheel for the chosen month. getTime reads the indices back and turns them into
 * a date. An instance must be initialised before getTime is called.
 */
package com.elbevo.driver.utils.view.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elbevo.driver.utils.view.customloop.LoopView;
import com.elbevo.driver.utils.view.customloop.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date and time wheels (year, month, day, then hour and minute when asked for) added at the end of the
 * given picker view. Months are 0-based as in Calendar.
 */
public class WheelMain {

    private static final int START_YEAR = 1970;
    /**
     * Static and writable, so setEND_YEAR changes the year range of every picker built afterwards.
     */
    private static int END_YEAR = 2100;
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    public int screenheight;
    private View view;
    private LoopView[] wheels;

    public WheelMain(View view) {
        this.view = view;
    }

    public static void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    public void initDateTimePicker(int year, int month, int day) {
        // For example, 2019-4-15 becomes indices 49, 4 and 14, with the month already 0-based.
        init(year - START_YEAR, month, day - 1);
    }

    public void initDateTimePicker(int year, int month, int day, int hour) {
        init(year - START_YEAR, month, day - 1, hour);
    }

    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        init(year - START_YEAR, month, day - 1, hour, minute);
    }

    private void init(int... positions) {
        LinearLayout row = new LinearLayout(view.getContext());
        wheels = new LoopView[positions.length];
        // The year wheel has END_YEAR - 1970 + 1 items, 131 by default. Day starts at 31 items and
        // is trimmed by updateDays.
        int[] counts = {END_YEAR - START_YEAR + 1, 12, 31, 24, 60};
        int[] firsts = {START_YEAR, 1, 1, 0, 0};
        for (int i = 0; i < positions.length; i++) {
            wheels[i] = new LoopView(view.getContext());
            wheels[i].setNotLoop();
            wheels[i].setItems(labels(firsts[i], counts[i], UNITS[i]));
            // This must come after setItems, which clamps the selection against the list it is
            // given.
            wheels[i].setInitPosition(positions[i]);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        OnItemSelectedListener updateDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        // The day wheel has no listener, so picking a day never rebuilds the day list.
        wheels[0].setListener(updateDays);
        wheels[1].setListener(updateDays);
        // Run once here, so the first day list already matches the starting month.
        updateDays();
        ((ViewGroup) view).addView(row);
    }

    /**
     * Keeps the day wheel to the length of the chosen month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps set from rolling into the next month when the calendar's current day is past
        // the month's end, such as the 31st.
        calendar.set(START_YEAR + wheels[0].getSelectedItem(), wheels[1].getSelectedItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the chosen day inside the new month: day index 30 (31日) in February 2019, which
        // has 28 days, becomes 27 (28日).
        int day = Math.min(wheels[2].getSelectedItem(), days - 1);
        wheels[2].setItems(labels(1, days, UNITS[2]));
        wheels[2].setInitPosition(day);
    }

    private static List<String> labels(int first, int count, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            list.add(String.format("%02d%s", i, unit));
        }
        return list;
    }

    /**
     * The chosen time as "yyyy-MM-dd HH:mm"; wheels not shown count as 0.
     */
    public String getTime() {
        int[] values = new int[5];
        for (int i = 0; i < wheels.length; i++) {
            values[i] = wheels[i].getSelectedItem();
        }
        // Indices 49, 4, 0 with no time wheels give "2019-05-01 00:00".
        return String.format("%d-%02d-%02d %02d:%02d", START_YEAR + values[0], values[1] + 1, values[2] + 1, values[3], values[4]);
    }
}
