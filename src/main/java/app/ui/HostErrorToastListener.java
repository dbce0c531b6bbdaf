/*
 * Reports a failed cart request to the user. It hides the CartProductAdapter's loader, then picks
 * one short toast message by testing the Volley error's class in a fixed order, ending with a
 * generic fallback.
 */
package app.ui;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import android.widget.Toast;

// 用於顯示錯誤提示
public class HostErrorToastListener implements Response.ErrorListener {
    // 引用外部類別的實例
    public final CartProductAdapter host;

    // 構造函數，初始化外部類別實例
    public HostErrorToastListener(CartProductAdapter host) {
        // The host's loader and context are read when an error arrives, so both must
        // still be set at that point.
        this.host = host;
    }

    // 處理錯誤，顯示相應的錯誤提示
    @Override
    public void onErrorResponse(VolleyError error) {
        // 隱藏進度條
        host.loader.hide();

        // 根據不同的錯誤類型顯示相應的錯誤提示
        if (error instanceof NetworkError) {
            // The loader is already hidden before any branch runs, so every outcome, matched or
            // not, leaves the overlay closed.
            Toast.makeText(host.context, "Network Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NoConnectionError) {
            Toast.makeText(host.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(host.context, "Server Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(host.context, "Timeout Error!", Toast.LENGTH_SHORT).show();
        } else {
            // Catches every other VolleyError subtype, for example AuthFailureError or ParseError.
            Toast.makeText(host.context, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
