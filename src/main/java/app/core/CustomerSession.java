/*
 * Keeps the logged-in customer's id, name, email and mobile in the private "customer_pref"
 * preferences file. One Editor is created at construction and shared by the save and clear
 * methods. Getters read straight from the preferences, so values written by commit() are visible
 * immediately.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrovia.alrovia.AtClass;

public class CustomerSession {

    public Context context;
    public SharedPreferences prefs;
    /**
     * Reused for every write, so saveCustomer and clearSession both persist through this single
     * Editor.
     */
    public final SharedPreferences.Editor editor;

    public AtClass atClass;

    public CustomerSession(Context context) {
        this.context = context;
        this.atClass = new AtClass();
        this.prefs = context.getSharedPreferences("customer_pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void saveCustomer(String cust_id, String name, String email, String mobile) {
        editor.putString("customer_id", cust_id);
        editor.putString("customer_name", name);
        editor.putString("customer_email", email);
        editor.putString("customer_mobile", mobile);
        // commit() writes synchronously before returning; its boolean success result is not
        // checked.
        editor.commit();

    }

    public String getCustomerId() {
        // Returns "" rather than null when no customer id is stored.
        return prefs.getString("customer_id", "");
    }

    public String getCustomerMobile() {
        return prefs.getString("customer_mobile", "");
    }

    public boolean isLoggedIn() {
        // Defaults to false when the "IS_LOGIN" key is absent, including after clearSession
        // removes it.
        return prefs.getBoolean("IS_LOGIN", false);
    }

    public final void clearSession() {
        editor.remove("customer_id");
        editor.remove("customer_name");
        editor.remove("customer_email");
        editor.remove("customer_mobile");
        editor.remove("IS_LOGIN");
        editor.commit();
    }
}
