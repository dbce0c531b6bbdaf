/*
 * Turns a failed Volley request from the wishlist screen into user feedback. It first hides the
 * adapter's progress overlay, then shows one short toast chosen by the error's runtime class, with
 * a generic message for anything unmatched.
 */
package app.ui;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.widget.Toast;

// 用於顯示適配器中的錯誤 Toast 訊息
public class AdapterErrorToastListener implements Response.ErrorListener {
    // 引用外部類別的實例
    public final WishlistAdapter adapter;

    // 構造函數，初始化外部類別實例
    public AdapterErrorToastListener(WishlistAdapter adapter) {
        // Only the reference is stored. The adapter's wishlistHelper and context are read later,
        // when the error arrives, so both must be set by then.
        this.adapter = adapter;
    }

    // 處理錯誤訊息的方法

    @Override
    public void onErrorResponse(VolleyError error) {
        // 隱藏進度條
        adapter.wishlistHelper.hide();

        // 根據不同的錯誤類型顯示對應的 Toast 訊息
        if (error instanceof NetworkError) {
            Toast.makeText(adapter.context, "Network Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NoConnectionError) {
            Toast.makeText(adapter.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(adapter.context, "Server Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(adapter.context, "Timeout Error!", Toast.LENGTH_SHORT).show();
        } else {
            // Reached for any VolleyError subtype not tested above, for example an
            // AuthFailureError or a ParseError.
            Toast.makeText(adapter.context, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
