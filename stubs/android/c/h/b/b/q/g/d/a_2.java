// Stand-in for the Maps SDK's IBitmapDescriptorFactory (com.google.android.gms.maps.model.internal),
// under its shrunk name.
package c.h.b.b.q.g.d;

import android.graphics.Bitmap;

public class a_2 {

    /** fromBitmap. */
    public c.h.b.b.k.a_2 B1(Bitmap bitmap) {
        return new c.h.b.b.k.c_2(bitmap);
    }
}
