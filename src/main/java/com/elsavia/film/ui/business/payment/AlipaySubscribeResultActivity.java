/*
 * Reports the monthly-subscription result back to SubscribeMonthlyTool and closes: any data URI on
 * the starting intent counts as success, no URI counts as failure, and the URI's contents are
 * never inspected.
 */
package com.elsavia.film.ui.business.payment;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Logger;

public class AlipaySubscribeResultActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("Morgan", "AlipayResultActivity");
        Uri data = getIntent().getData();
        if (data != null) {
            SubscribeMonthlyTool.notifyResult(true);
            finish();
        } else {
            SubscribeMonthlyTool.notifyResult(false);
            finish();
        }
    }

}
