// Stand-in for Android-PickerView's TimePickerBuilder (not served): only what the app calls.
package com.bigkoo.pickerview.builder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Collects the picker options; the app keeps what build() returns as a TimePickerBuilder and calls
 * show() on it, which opens the platform date dialog (then the time dialog if hours or minutes are
 * asked for) and hands the picked Date to the listener. Date, range and type are applied; labels,
 * centre label, divider colour and cycling have no counterpart in those dialogs and are accepted only.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date, start, end;
    private boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        start = startDate;
        end = endDate;
        return this;
    }

    /** year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        return this;
    }

    public TimePickerBuilder build() {
        return this;
    }

    public void show() {
        final Calendar c = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        if (start != null && c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        final boolean withTime = type != null && type.length > 4 && (type[3] || type[4]);
        if (type != null && type.length > 2 && !type[0] && !type[1] && !type[2]) {
            pickTime(c);
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, y, m, d) -> {
            c.set(y, m, d);
            if (withTime) {
                pickTime(c);
            } else {
                done(c, picker);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }

    private void pickTime(final Calendar c) {
        new TimePickerDialog(context, (picker, h, m) -> {
            c.set(Calendar.HOUR_OF_DAY, h);
            c.set(Calendar.MINUTE, m);
            done(c, picker);
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private void done(Calendar c, View v) {
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), v);
        }
    }
}
