/*
 * Holds a set of string fields together with its list of time slots.
 */
package app.cart.model;

import java.util.ArrayList;

public class ValueSetWithList {
    public String id, name, date, time, status, note;
    public ArrayList<TimeSlotTime> slots;

    public ValueSetWithList() {
    }

    /**
     * The key argument is not stored, and slots keeps the reference it is given, so later changes
     * to that list show through this object.
     */
    public ValueSetWithList(String key, String id, String name, String date,
                            String time, String status, String note, ArrayList<TimeSlotTime> slots) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.time = time;
        this.status = status;
        this.note = note;
        this.slots = slots;
    }
}
