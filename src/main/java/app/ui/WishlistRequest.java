/*
 * A Volley StringRequest for a wishlist call. Its form parameters are the wishlist id plus device
 * details, gathered through the adapter's utils and context when Volley asks for them. Its headers
 * come from HeaderUtils.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import support.util.HeaderUtils;
import java.util.HashMap;
import java.util.Map;

// 用於處理願望清單請求
public class WishlistRequest extends StringRequest {

    // 引用外部類別的實例
    public final WishlistAdapter adapter;
    // 願望清單 ID
    public final String wishlistId;

    // 構造函數，初始化適配器、請求類型、URL 和監聽器
    public WishlistRequest(WishlistAdapter adapter, int i, String url, Response.Listener listener, Response.ErrorListener errorListener, String wishlistId) {
        // i is the Volley method constant; Volley sends getParams as a form-encoded body for POST
        // and PUT requests.
        super(i, url, listener, errorListener);
        this.adapter = adapter;
        this.wishlistId = wishlistId;
    }

    @Override
    public Map<String, String> getParams() {
        // 構建請求參數的映射
        Map<String, String> params = new HashMap<>();
        params.put("wishlist_id", wishlistId);
        // These reads happen when Volley builds the body, not at construction, so the adapter must
        // have created a holder by then or utils and context are still null.
        params.put("device_id", adapter.utils.getDeviceId(adapter.context));
        params.put("device_token", adapter.utils.getDeviceToken());
        params.put("device_type", adapter.utils.deviceType);
        params.put("device_os_details", adapter.utils.getDeviceOsDetails());
        params.put("ip_address", adapter.utils.getIpAddress(adapter.context));
        params.put("device_modal_details", adapter.utils.getDeviceModelDetails());
        params.put("app_version_details", adapter.utils.getAppVersionDetails());
        return params;
    }

    /**
     * The headers come from the shared map returned by HeaderUtils.defaultHeaders().
     */
    @Override
    public Map<String, String> getHeaders() {
        // 返回共用的請求映射
        return HeaderUtils.defaultHeaders();
    }
}
