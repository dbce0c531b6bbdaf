package app.core;

import c.c.b.j.a_2;
import c.c.b.n.b_2;
import c.c.b.n.c_2;
import c.c.b.n.d_2;
import c.c.b.n.e;
import c.c.b.n.f;

public class LogoutErrorCallback implements a_2 {

    public final CustomerSession listener;

    public LogoutErrorCallback(CustomerSession listener) {
        this.listener = listener;
    }

    @Override
    public void a(f error) {
        if (error instanceof b_2) {
        } else if (error instanceof c_2) {
        } else if (error instanceof d_2) {
        } else if (error instanceof e) {
        }
        // The session is cleared whatever the error type, so a failed logout still ends it
        // locally.
        listener.clearSession();
    }
}
