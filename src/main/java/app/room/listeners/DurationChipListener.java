/*
 * Turns the duration chip selection in the room form into an end time, writing it into the shared
 * one-element endTimes array that the form's submit handler later validates. The end is counted
 * from startTimes[0], so the start should be filled in before a chip is checked.
 */
package app.room.listeners;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.ChipGroup;
import com.galbevia.pansare.R;

import java.util.Calendar;

public final class DurationChipListener implements ChipGroup.OnCheckedChangeListener {
    public final Fragment fragment;
    public final long[] startTimes;
    public final long[] endTimes;

    public DurationChipListener(Fragment roomFragment, long[] startTimes, long[] endTimes) {
        fragment = roomFragment;
        this.startTimes = startTimes;
        this.endTimes = endTimes;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int check) {
        switch (check) {
            case R.id.chip_one_hour:
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTimes[0]);
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                endTimes[0] = calendar.getTimeInMillis();
                break;
            case R.id.chip_two_hour:
                final Calendar calendarTwo = Calendar.getInstance();
                calendarTwo.setTimeInMillis(startTimes[0]);
                calendarTwo.add(Calendar.HOUR_OF_DAY, 2);
                endTimes[0] = calendarTwo.getTimeInMillis();
                break;
            case R.id.chip_three_hour:
                final Calendar calendarThree = Calendar.getInstance();
                calendarThree.setTimeInMillis(startTimes[0]);
                calendarThree.add(Calendar.HOUR_OF_DAY, 3);
                endTimes[0] = calendarThree.getTimeInMillis();
                break;
        }
        // -1 is what ChipGroup reports when no chip is checked; resetting endTimes[0] to 0 makes
        // the submit handler refuse the form until a duration is picked again.
        if (check == -1) {
            endTimes[0] = 0;
            Toast.makeText(fragment.getContext(),
                    "Please select end duration option", Toast.LENGTH_SHORT).show();
        }
    }
}
