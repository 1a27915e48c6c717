// Stand-in for the calendar library view com.ak.KalendarView (not the real library).
// A small month view: a title with previous/next month arrows, weekday names and a grid of days.
// Days with events get a light circle, the selected day a solid one. Tapping a day selects it and
// calls the DateSelector with that day at 00:00 local time.
package com.ak;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class KalendarView extends LinearLayout {

    public interface DateSelector {
        void onDateSelected(Date date);
    }

    private static final int SELECTED_COLOR = 0xFF3F51B5;
    private static final int EVENT_COLOR = 0x553F51B5;

    private final Calendar month = Calendar.getInstance();
    private final Set<Long> eventDays = new HashSet<>();
    private final TextView title;
    private final LinearLayout grid;
    private Date selectedDate;
    private DateSelector dateSelector;

    public KalendarView(Context context) {
        this(context, null);
    }

    public KalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("\u2039");
        previous.setOnClickListener(v -> changeMonth(-1));
        title = cell("");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = cell("\u203A");
        next.setOnClickListener(v -> changeMonth(1));
        header.addView(previous, new LayoutParams(0, dp(40), 1f));
        header.addView(title, new LayoutParams(0, dp(40), 5f));
        header.addView(next, new LayoutParams(0, dp(40), 1f));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int first = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            weekdays.addView(cell(names[(first - 1 + i) % 7 + 1]), new LayoutParams(0, dp(32), 1f));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                line.addView(cell(""), new LayoutParams(0, dp(40), 1f));
            }
            grid.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        month.setTime(startOfDay(new Date()));
        month.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setInitialSelectedDate(Date date) {
        selectedDate = startOfDay(date);
        showMonthOf(selectedDate);
    }

    public void setDateSelector(DateSelector selector) {
        dateSelector = selector;
    }

    public void setEvents(List<EventObjects> events) {
        eventDays.clear();
        for (EventObjects event : events) {
            eventDays.add(startOfDay(event.getDate()).getTime());
        }
        render();
    }

    /** Acts like a tap on the given day: selects it and calls the DateSelector. */
    public void selectDate(Date date) {
        selectedDate = startOfDay(date);
        showMonthOf(selectedDate);
        if (dateSelector != null) {
            dateSelector.onDateSelected(new Date(selectedDate.getTime()));
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /** Whether the day of the given date is marked as having events. */
    public boolean hasEvent(Date date) {
        return eventDays.contains(startOfDay(date).getTime());
    }

    private void changeMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        render();
    }

    private void showMonthOf(Date date) {
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    private void render() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        Calendar day = (Calendar) month.clone();
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((LinearLayout) grid.getChildAt(i / 7)).getChildAt(i % 7);
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            final Date date = day.getTime();
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTag(date);
            cell.setOnClickListener(v -> selectDate(date));
            boolean selected = selectedDate != null && selectedDate.getTime() == date.getTime();
            boolean event = eventDays.contains(date.getTime());
            if (selected || event) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selected ? SELECTED_COLOR : EVENT_COLOR);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
            if (selected) {
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setTextColor(title.getTextColors());
            }
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
