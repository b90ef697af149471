/*
 * Shows the activity_internal_webview layout. onImageButtonClick is public and takes one View, as
 * an XML onClick handler requires, and it only logs and closes the activity.
 */
package com.ixtenix.talkingtomfunfair;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class InternalWebviewActivity extends Activity {
    private static String TAG = "InternalWebviewActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_webview);
    }

    public void onImageButtonClick(View view) {
        Log.d(TAG,"onImageButtonClick: test image button click");
        finish();
    }
}
