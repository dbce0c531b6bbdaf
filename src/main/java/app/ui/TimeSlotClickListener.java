/*
 * Click listener for one time-slot row. It stores the row's position as the adapter's selection,
 * then after 10 ms calls notifyDataSetChanged, so every row rebinds and the chosen row reports and
 * saves its slot.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

public class TimeSlotClickListener implements View.OnClickListener {
    public final TimeSlotAdapter adapter;
    public final int position;

    public TimeSlotClickListener(TimeSlotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 10);
    }
}
