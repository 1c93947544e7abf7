// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), which no registry serves.
// Written from this app's calls only. No payment service is reachable here, so no payment is ever
// made: createPayment starts PingppResultActivity for result, which answers at once with
// pay_result "fail" in the activity's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 241;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PingppResultActivity.class);
        intent.putExtra(PingppResultActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
