// Stand-in for TextCounter (ru.bullyboo.text_animation.TextCounter), under its shrunk name: counts a
// TextView's number from one value to another, one step per frame on the main looper. The caller
// fills the fields and posts B.
package d.a.a;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.text.DecimalFormat;

public class e {

    public TextView a;
    /** From. */
    public Double b;
    /** To. */
    public Double c_4;
    /** Prefix, postfix. */
    public String d_4 = "";
    public String e = "";
    /** Type from the data, type set by the user, type used (1 byte … 4 float, 5 long, 6 double). */
    public int f;
    public int g;
    public int h;
    /** Mode (1 linear). */
    public int i = 1;
    /** Duration in ms. */
    public long j;
    /** Step added each frame. */
    public Double k;
    /** Frames per second; from/to frame rate. */
    public int l = 60;
    public Integer m;
    public Integer n;
    /** Delay (ms) before each frame; the user's frame rates. */
    public int[] o;
    public int[] p;
    /** Alpha; from/to alpha; alpha per frame; the user's alpha per frame. */
    public float q = 1f;
    public Float r;
    public Float s;
    public float[] t;
    public float[] u;
    /** Custom animation. */
    public d.a.a.b_2 v;
    /** Current number, target number. */
    public Double w;
    public double x;
    public DecimalFormat y;
    /** Running. */
    public boolean z;
    /** Frame index. */
    public int A;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** One frame: step the number, show it, and post the next frame until the target is reached. */
    public final Runnable B = new Runnable() {
        @Override
        public void run() {
            w = w + k;
            if (t != null) {
                a.setAlpha(t[A]);
            }
            if (A + 1 < o.length) {
                A++;
            }
            String formatted = y.format(w).replace(",", ".");
            switch (h) {
                case 1:
                    a.setText(d_4 + w.byteValue() + e);
                    break;
                case 2:
                    a.setText(d_4 + w.shortValue() + e);
                    break;
                case 3:
                    a.setText(d_4 + w.intValue() + e);
                    break;
                case 5:
                    a.setText(d_4 + w.longValue() + e);
                    break;
                default:
                    a.setText(d_4 + formatted + e);
                    break;
            }
            boolean more = k > 0 ? w < x : k < 0 && w > x;
            if (more) {
                handler.postDelayed(B, o[A]);
            } else {
                a.setText(d_4 + y.format(c_4).replace(",", ".") + e);
                z = false;
            }
        }
    };

    /** TextCounter.Builder. */
    public class b_2 {

        public b_2(Object unused) {
        }

        /** The DecimalFormat pattern for n decimals: "#0.00" for 2; null below 0. */
        public String b(int decimals) {
            if (decimals < 0) {
                return null;
            }
            StringBuilder pattern = new StringBuilder("#0");
            if (decimals > 0) {
                pattern.append('.');
                for (int i = 0; i < decimals; i++) {
                    pattern.append('0');
                }
            }
            return pattern.toString();
        }

        /** Checks that duration, TextView and numbers are set. */
        public void a() throws d.a.a.errors.a_2 {
            if (j == 0 && v == null) {
                throw new d.a.a.errors.a_2("You didn`t set duration");
            }
            if (a == null) {
                throw new d.a.a.errors.a_2("You didn`t set TextView object");
            }
            if (b == null && c_4 == null) {
                throw new d.a.a.errors.a_2("You didn`t set from and to numeric");
            }
        }
    }
}
