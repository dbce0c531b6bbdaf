// Stand-in for the Maps SDK's MarkerOptions (com.google.android.gms.maps.model), under its shrunk
// name.
package c.h.b.b.q.g;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {

    /** Position. */
    public LatLng b_4;
    /** Icon. */
    public a_2 e;
}
