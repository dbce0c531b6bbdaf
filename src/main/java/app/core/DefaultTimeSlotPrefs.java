/*
 * Stores a single default time-slot id in the private "default_timeslot_pref" preferences file.
 * The getter returns "" when no id is set.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultTimeSlotPrefs {

    public SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public DefaultTimeSlotPrefs(Context context) {
        prefs = context.getSharedPreferences("default_timeslot_pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getDefaultTimeSlotId(){
        return prefs.getString("DEFAULT_TIME_SLOT_ID","");
    }

    public void setDefaultTimeSlotId(String slot_id){
        // apply() writes to disk asynchronously, but the in-memory value is readable at once.
        editor.putString("DEFAULT_TIME_SLOT_ID",slot_id).apply();
    }

    public void clearDefaultTimeSlot(){
        // commit() removes the key synchronously before returning.
        editor.remove("DEFAULT_TIME_SLOT_ID").commit();
    }

}
