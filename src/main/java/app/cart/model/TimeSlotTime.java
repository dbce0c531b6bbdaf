/*
 * A slot's name, date and time as strings, Serializable like the slot lists that TimeSlotFragment
 * reads back from its arguments.
 */
package app.cart.model;

import java.io.Serializable;

public class TimeSlotTime implements Serializable {
    public String name, date, time;

    public TimeSlotTime() {
    }

    public TimeSlotTime(String name, String date, String time) {
        this.name = name;
        this.date = date;
        this.time = time;
    }
}
