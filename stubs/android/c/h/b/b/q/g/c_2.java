// Stand-in for the Maps SDK's RuntimeRemoteException (com.google.android.gms.maps.model), under its
// shrunk name.
package c.h.b.b.q.g;

import android.os.RemoteException;

public class c_2 extends RuntimeException {

    public c_2(RemoteException cause) {
        super(cause);
    }
}
