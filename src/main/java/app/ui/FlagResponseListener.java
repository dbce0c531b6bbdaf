package app.ui;

import com.android.volley.Response;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

// 用於處理服務器返回的回應結果
public class FlagResponseListener implements Response.Listener {

    // 引用外部類別的實例
    public final CartProductAdapter host;

    // 構造函數，初始化外部類別實例
    public FlagResponseListener(CartProductAdapter host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object result) {
        // The cast assumes a String response. Anything else throws before the try block.
        String response = (String) result;
        Log.d("RESPONSE", response.toString());
        // A JSON parse failure prints the trace, hides the progress overlay and toasts "Server
        // Error!". On flag 1, the cart refresh is posted 100 ms later.
        try {
            // 解析服務器返回的 JSON 響應
            JSONObject jsonResponse = new JSONObject(response);
            // A missing or non-numeric "flag" gives 0, which takes the error branch. A missing
            // "message" gives "", so the toast is empty.
            int flag = jsonResponse.optInt("flag");
            String message = jsonResponse.optString("message");

            // 根據服務器返回的標誌執行不同的操作
            if(flag == 1) {
                // 隱藏進度條
                host.loader.hide();

                // 延遲一段時間後執行 MyCartRefreshRunnable 任務
                new Handler().postDelayed(new MyCartRefreshRunnable(host), 100L);
            } else {
                // 隱藏進度條
                host.loader.hide();

                // 顯示錯誤消息的 Toast
                Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // 如果解析 JSON 發生錯誤，則打印堆棧跟踪
            e.printStackTrace();
            host.loader.hide();
            Toast.makeText(host.context, "Server Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
