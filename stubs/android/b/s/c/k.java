// Stand-in for androidx DefaultItemAnimator (androidx.recyclerview.widget.DefaultItemAnimator), under its shrunk name: rows are not animated.
package b.s.c;

public class k {
}
