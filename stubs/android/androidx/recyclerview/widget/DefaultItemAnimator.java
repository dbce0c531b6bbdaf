// Stand-in for androidx DefaultItemAnimator (androidx.recyclerview.widget.DefaultItemAnimator): rows are not animated.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
