/*
 * Shows a room's start time in the update dialog, using a stored clock offset. When the watched
 * value exists it is read as a millisecond offset, and the shifted time is formatted as a 12-hour
 * clock into timeView. The same time is written into slot 0 of the shared startTimes array, and
 * the one-hour duration chip is checked if no chip is checked yet. A missing value leaves the
 * view, the array and the chips unchanged.
 */
package app.room.listeners;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

import app.binding.DialogRoomUpdateBinding;

public final class CallTimeListener implements ValueEventListener {
    /**
     * One-element array shared with the code that creates this listener, so the computed start
     * time can be read outside it.
     */
    public final long[] startTimes;
    public final DialogRoomUpdateBinding binding;

    public CallTimeListener(DialogRoomUpdateBinding binding, long[] startTimes) {
        this.binding = binding;
        this.startTimes = startTimes;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dSnap) {
        DialogRoomUpdateBinding binding = this.binding;
        long[] startTimes = this.startTimes;
        if (!dSnap.exists()) {
            return;
        }
        long longValue = ((Long) dSnap.getValue(Long.class)).longValue();
        // local clock shifted by the stored offset
        long currentTimeMillis = System.currentTimeMillis() + longValue;

        Calendar default_calendar = Calendar.getInstance();
        default_calendar.setTimeInMillis(currentTimeMillis);

        int year = default_calendar.get(Calendar.YEAR);
        int month = default_calendar.get(Calendar.MONTH);
        int date = default_calendar.get(Calendar.DATE);
        int hour = default_calendar.get(Calendar.HOUR_OF_DAY);
        int minute = default_calendar.get(Calendar.MINUTE);
        int second = default_calendar.get(Calendar.SECOND);

        // Hours above 12 drop by 12, and 12 onward counts as PM: 14:05 shows "02:05 PM", 12:30
        // shows "12:30 PM", and 00:10 shows "00:10 AM".
        String time = String.format("%02d:%02d%s", hour > 12 ? hour - 12 : hour, minute, (hour >= 12) ? " PM" : " AM");

        binding.timeView.setText(time);
        startTimes[0] = currentTimeMillis;
        // The default duration chip ("1 hour") is checked once the start time is known, so the
        // duration listener counts it from that start.
        if (binding.durationChipGroup.getCheckedChipId() == View.NO_ID) {
            binding.durationChipGroup.check(binding.chipOneHour.getId());
        }

    }
}
