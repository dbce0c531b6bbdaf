// Stand-in for androidx RecyclerView (androidx.recyclerview.widget.RecyclerView) and its nested types, some under their shrunk names.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A scrolling list. It makes one row per adapter item (onCreateViewHolder with this list as the
 * parent, then onBindViewHolder) and keeps them all as its children in item order, laid out by
 * the layout manager: one column, one row, or a grid of spanCount columns. Item decorations add
 * their offsets around each row and draw under them. A drag scrolls the rows; scroll listeners
 * hear the scroll state (1 = dragging) and each scroll. A change in the adapter's data rebinds
 * every row. No rows are recycled.
 */
public class RecyclerView extends ViewGroup {

    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public Adapter mAdapter;
    public LayoutManager mLayout;
    public final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    public final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    /** The rows shown, in item order. */
    public final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    public int mScrollState = SCROLL_STATE_IDLE;
    public final State mState = new State();

    /** Length of the laid-out rows along the scrolling axis, padding included. */
    private int mContentLength;
    private int mLastFirst = -2, mLastCount = -2;
    private boolean mRebuilding, mRebuildAgain;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;
    private final Rect mTmpRect = new Rect();

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservable.mObservers.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservable.mObservers.add(this);
        }
        mHolders.clear();
        removeAllViews();
        rebuild();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout != null) {
            // The manager is taken over here even if another list still uses it, and the old
            // manager keeps pointing at this list; the library throws IllegalArgumentException for
            // a manager already attached to a RecyclerView.
            layout.mRecyclerView = this;
        }
        mLayout = layout;
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mItemDecorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    /** Rows are not animated. */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    /**
     * Binds a row for every item again, keeping a row whose item view type is unchanged, and
     * makes new ones for the rest. Nothing shows without both an adapter and a layout manager.
     */
    @SuppressWarnings("unchecked")
    void rebuild() {
        if (mRebuilding) {
            mRebuildAgain = true;
            return;
        }
        mRebuilding = true;
        try {
            do {
                mRebuildAgain = false;
                int count = mAdapter != null && mLayout != null ? mAdapter.getItemCount() : 0;
                ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
                mHolders.clear();
                for (int pos = 0; pos < count; pos++) {
                    int type = mAdapter.getItemViewType(pos);
                    ViewHolder holder = pos < old.size() && old.get(pos).mItemViewType == type ? old.get(pos) : null;
                    if (holder == null) {
                        holder = mAdapter.onCreateViewHolder(this, type);
                        holder.mItemViewType = type;
                    }
                    holder.mOwner = this;
                    holder.mPosition = pos;
                    mAdapter.onBindViewHolder(holder, pos);
                    mHolders.add(holder);
                }
                for (ViewHolder holder : old) {
                    if (!mHolders.contains(holder)) {
                        holder.mOwner = null;
                        holder.mPosition = -1;
                        removeView(holder.itemView);
                    }
                }
                for (int pos = 0; pos < mHolders.size(); pos++) {
                    View row = mHolders.get(pos).itemView;
                    if (row.getParent() != this) {
                        addView(row, pos);
                    } else if (indexOfChild(row) != pos) {
                        detachViewFromParent(row);
                        attachViewToParent(row, pos, row.getLayoutParams());
                    }
                    ((LayoutParams) row.getLayoutParams()).mViewHolder = mHolders.get(pos);
                }
            } while (mRebuildAgain);
        } finally {
            mRebuilding = false;
        }
        requestLayout();
        invalidate();
    }

    private boolean vertical() {
        return mLayout == null || mLayout.mOrientation == VERTICAL;
    }

    private int spans() {
        return mLayout == null ? 1 : Math.max(1, mLayout.mSpanCount);
    }

    /** Sums the offsets every decoration asks for around the row. */
    private Rect decorInsets(View child) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decoration : mItemDecorations) {
            mTmpRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTmpRect, child, this, mState);
            insets.left += mTmpRect.left;
            insets.top += mTmpRect.top;
            insets.right += mTmpRect.right;
            insets.bottom += mTmpRect.bottom;
        }
        return insets;
    }

    /** LayoutManager.getChildMeasureSpec. */
    private static int childSpec(int parentSize, int parentMode, int used, int childDimension, boolean canScroll) {
        int size = Math.max(0, parentSize - used);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (childDimension == LayoutParams.MATCH_PARENT) {
            return parentMode == MeasureSpec.UNSPECIFIED && canScroll
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        if (canScroll || parentMode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(canScroll ? 0 : size, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = spans();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / spans;
        int cellMode = spans > 1 && crossMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : crossMode;
        int main = 0, line = 0, cross = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = decorInsets(child);
            int hUsed = in.left + in.right + lp.leftMargin + lp.rightMargin;
            int vUsed = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
            int cSpec = childSpec(cell, cellMode, vertical ? hUsed : vUsed, vertical ? lp.width : lp.height, false);
            int mSpec = childSpec(MeasureSpec.getSize(mainSpec), MeasureSpec.getMode(mainSpec),
                    vertical ? vUsed : hUsed, vertical ? lp.height : lp.width, true);
            if (vertical) {
                child.measure(cSpec, mSpec);
                line = Math.max(line, child.getMeasuredHeight() + vUsed);
                cross = Math.max(cross, (child.getMeasuredWidth() + hUsed) * spans);
            } else {
                child.measure(mSpec, cSpec);
                line = Math.max(line, child.getMeasuredWidth() + hUsed);
                cross = Math.max(cross, (child.getMeasuredHeight() + vUsed) * spans);
            }
            if (i % spans == spans - 1 || i == count - 1) {
                main += line;
                line = 0;
            }
        }
        int crossSize = resolveSize(cross + crossPad, crossSpec);
        int mainSize = resolveSize(main + mainPad, mainSpec);
        setMeasuredDimension(vertical ? crossSize : mainSize, vertical ? mainSize : crossSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int spans = spans();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossAvail = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = Math.max(0, crossAvail) / spans;
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        int line = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect in = lp.mDecorInsets;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left, top;
            if (vertical) {
                left = crossStart + (i % spans) * cell + in.left + lp.leftMargin;
                top = pos + in.top + lp.topMargin;
                line = Math.max(line, h + in.top + in.bottom + lp.topMargin + lp.bottomMargin);
            } else {
                left = pos + in.left + lp.leftMargin;
                top = crossStart + (i % spans) * cell + in.top + lp.topMargin;
                line = Math.max(line, w + in.left + in.right + lp.leftMargin + lp.rightMargin);
            }
            child.layout(left, top, left + w, top + h);
            if (i % spans == spans - 1 || i == count - 1) {
                pos += line;
                line = 0;
            }
        }
        mContentLength = pos + (vertical ? getPaddingBottom() : getPaddingRight());
        int offset = vertical ? getScrollY() : getScrollX();
        int clamped = Math.max(0, Math.min(offset, maxScroll()));
        if (clamped != offset) {
            super.scrollTo(vertical ? 0 : clamped, vertical ? clamped : 0);
        }
        // As the real list does: a layout that changes the range of rows shown reports a scroll of 0.
        if (checkRange()) {
            dispatchOnScrolled(0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(canvas, this, mState);
        }
    }

    private int maxScroll() {
        int viewport = vertical() ? getHeight() : getWidth();
        return Math.max(0, mContentLength - viewport);
    }

    /**
     * First shown position and number of rows shown: the rows that cross the visible part of the
     * list. Before its first layout every row counts as shown.
     */
    int[] visibleRange() {
        int count = getChildCount();
        if (!isLaidOut()) {
            return new int[]{count > 0 ? 0 : -1, count};
        }
        boolean vertical = vertical();
        int start = vertical ? getScrollY() : getScrollX();
        int end = start + (vertical ? getHeight() : getWidth());
        int first = -1, shown = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Rect in = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            int lo = vertical ? child.getTop() - in.top : child.getLeft() - in.left;
            int hi = vertical ? child.getBottom() + in.bottom : child.getRight() + in.right;
            if (hi > start && lo < end) {
                if (first < 0) {
                    first = i;
                }
                shown++;
            }
        }
        return new int[]{first, shown};
    }

    /** Records the range shown; true when it differs from the last one recorded. */
    private boolean checkRange() {
        int[] range = visibleRange();
        boolean changed = range[0] != mLastFirst || range[1] != mLastCount;
        mLastFirst = range[0];
        mLastCount = range[1];
        return changed;
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    /** Scrolls along the list's axis within its rows; reports the scroll when it moved. */
    int scrollByInternal(int dx, int dy) {
        boolean vertical = vertical();
        int offset = vertical ? getScrollY() : getScrollX();
        int target = Math.max(0, Math.min(offset + (vertical ? dy : dx), maxScroll()));
        int consumed = target - offset;
        if (consumed != 0) {
            // The list position lives in the view's own scroll offset here; the library moves its
            // rows instead, keeps the view's scroll offset at zero and ignores scrollTo.
            super.scrollTo(vertical ? 0 : target, vertical ? target : 0);
            checkRange();
            dispatchOnScrolled(vertical ? 0 : consumed, vertical ? consumed : 0);
        }
        return consumed;
    }

    /**
     * A finger drag to the end of the list, for tests: the state goes to dragging, the list scrolls
     * to its last row and the listeners get one scroll callback (0 when the end already showed),
     * then the state goes back to idle.
     */
    public void dragToEnd() {
        setScrollState(SCROLL_STATE_DRAGGING);
        int delta = maxScroll() - (vertical() ? getScrollY() : getScrollX());
        if (scrollByInternal(delta, delta) == 0) {
            checkRange();
            dispatchOnScrolled(0, 0);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event) && mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    /** Follows a finger: past the touch slop the list is dragged and scrolls with it. */
    private boolean trackDrag(MotionEvent event) {
        boolean vertical = vertical();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float moved = vertical ? event.getY() - mDownY : event.getX() - mDownX;
                    if (Math.abs(moved) <= mTouchSlop) {
                        return false;
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                int dx = Math.round(mLastX - event.getX());
                int dy = Math.round(mLastY - event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                scrollByInternal(dx, dy);
                return true;
            default:
                // Release, cancel and any other action go straight to idle here; the library can
                // fling on a fast release and reports the settling state before idle.
                setScrollState(SCROLL_STATE_IDLE);
                return false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Given even with no layout manager; the library throws IllegalStateException when there
        // is none and otherwise asks the layout manager for these params.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
    }

    /** The list's adapter: makes and binds the rows. */
    public abstract static class Adapter<VH extends ViewHolder> {

        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    /** A row: its view and the position it is bound to. */
    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = -1;
        int mItemViewType;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** -1 when the row is not in a list. */
        public int getAdapterPosition() {
            return mOwner == null ? -1 : mPosition;
        }
    }

    /** Lays the rows out: its orientation and number of spans. */
    public abstract static class LayoutManager {

        public RecyclerView mRecyclerView;
        public int mOrientation = VERTICAL;
        public int mSpanCount = 1;

        /** The rows shown. */
        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.visibleRange()[1];
        }

        /** The adapter's item count. */
        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }
    }

    /** Rows are not recycled, so it holds nothing. */
    public static class RecycledViewPool {
    }

    /** Tells each list showing the adapter to rebind. */
    public static class AdapterDataObservable {

        final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView list : new ArrayList<>(mObservers)) {
                // The rows are rebound at once, inside the notify call; the library only requests
                // a layout and binds rows during that later pass.
                list.rebuild();
            }
        }
    }

    /** Gives the offsets around a row and draws under the rows. */
    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }
    }

    /** LayoutParams of every row. */
    public static class LayoutParams extends MarginLayoutParams {

        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? -1 : mViewHolder.mPosition;
        }
    }

    /** Told of each scroll-state change and each scroll. */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Passed to the decorations. */
    public static class State {
    }
}
