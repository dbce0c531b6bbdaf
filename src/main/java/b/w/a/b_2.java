package b.w.a;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import b.g.l.i;
import b.g.l.k;
import b.g.l.q;

/**
 * Passes the window insets on to every child of the pager and applies the smallest insets they leave.
 */
public class b_2 implements i {

    public final Rect a;
    public final ViewPager b_4;

    @Override
    public q a(View view, q windowInsets) {

        // The Rect is reused on every call.
        q result = k.F(view, windowInsets);
        if (result.e()) return result;
        // Starts from the pager's own insets; each child can only lower a side.
        a.left = result.b();
        a.top = result.d();
        a.right = result.c();
        a.bottom = result.a();
        int count = b_4.getChildCount();
        for (int i = 0; i < count; i++) {
            View vi = b_4.getChildAt(i);
            WindowInsets platformInsets = (WindowInsets) q.f(result);
            // Every child gets the pager's insets, not what an earlier child left.
            WindowInsets dispatched = vi.dispatchApplyWindowInsets(platformInsets);
            if (dispatched != platformInsets) {
                platformInsets = new WindowInsets(dispatched);
            }
            final q vq = q.g(platformInsets);
            a.left = Math.min(vq.b(), a.left);
            a.top = Math.min(vq.d(), a.top);
            a.right = Math.min(vq.c(), a.right);
            a.bottom = Math.min(vq.a(), a.bottom);
        }

        // Only the system window insets are replaced; the rest of result is kept.
        return new q(((WindowInsets) result.a).replaceSystemWindowInsets(
                a.left, a.top, a.right, a.bottom));
    }

    public b_2(ViewPager viewPager) {
        this.b_4 = viewPager;
        this.a = new Rect();
    }
}
