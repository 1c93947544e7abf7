// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), which no registry serves.
// The screen Pingpp.createPayment starts for result. With no payment service here it pays nothing:
// it finishes at once with RESULT_OK and the extras pay_result = "fail", error_msg and extra_msg.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PingppResultActivity extends Activity {

    static final String EXTRA_CHARGE = "charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "no_payment_service");
        result.putExtra("extra_msg", "no payment service is reachable; charge not paid: "
                + getIntent().getStringExtra(EXTRA_CHARGE));
        setResult(RESULT_OK, result);
        finish();
    }
}
