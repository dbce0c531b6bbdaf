package app.ui;

import android.widget.Toast;

// 用於顯示錯誤提示
public class HostErrorToastListener implements c.c.b.j.a_2 {
    // 引用外部類別的實例
    public final CartProductAdapter host;

    // 構造函數，初始化外部類別實例
    public HostErrorToastListener(CartProductAdapter host) {
        // The host's deviceInfo and context are read when an error arrives, so both must
        // still be set at that point.
        this.host = host;
    }

    // 處理錯誤，顯示相應的錯誤提示
    @Override
    public void a(c.c.b.n.f error) {
        // 隱藏進度條
        host.deviceInfo.hide();

        // 根據不同的錯誤類型顯示相應的錯誤提示
        if (error instanceof c.c.b.n.b_2) {
            // Checks run in order and the first matching error type picks the message. Unmatched
            // types get "Error!". The overlay is hidden before any toast.
            Toast.makeText(host.context, "Network Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.c.b.n.c_2) {
            Toast.makeText(host.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.c.b.n.d_2) {
            Toast.makeText(host.context, "Server Error!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof c.c.b.n.e) {
            Toast.makeText(host.context, "Timeout Error!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(host.context, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
