// Stand-in for TextCounter's animation Part (ru.bullyboo.text_animation), under its shrunk name: one
// stretch of a custom animation.
package d.a.a;

public class d_2 {

    /** Duration in ms. */
    public long a;
    /** Frames per second. */
    public int b;
}
