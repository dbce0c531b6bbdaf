/*
 * Asks the hosting MyWishlistActivity to reload the wishlist. It casts the adapter's context, so
 * that context must be that activity and must already be set.
 */
package app.ui;

import com.alrovia.alrovia.Activity.MyWishlistActivity;

// 用於在願望清單刷新後執行回調
public class WishlistRefreshRunnable implements Runnable {

    // 引用外部類別的實例
    public final WishlistAdapter adapter;

    // 構造函數，初始化外部類別實例
    public WishlistRefreshRunnable(WishlistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // 在願望清單活動中重新加載願望清單
        ((MyWishlistActivity) adapter.context).loadWishlist();
    }
}
