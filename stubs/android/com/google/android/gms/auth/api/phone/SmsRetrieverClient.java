// Stand-in for Play services' SmsRetrieverClient (com.google.android.gms.auth.api.phone.SmsRetrieverClient):
// starting always succeeds; no SMS is read. The code only comes as the app's own
// broadcast com.google.android.gms.auth.api.phone.SMS_RETRIEVED, which a test may send.
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class SmsRetrieverClient {

    public SmsRetrieverClient(Activity activity) {
    }

    public Task<Void> startSmsRetriever() {
        return new Task<>(null, null);
    }
}
