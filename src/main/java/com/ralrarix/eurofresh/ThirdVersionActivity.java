/*
 * Shows the signed-out landing layout and opens LoginActivity when its Sign in text is tapped;
 * FirstVersionActivity, SecondVersionActivity and FThirdVersionActivity inherit all of it. The
 * saved language is applied in attachBaseContext, before onCreate builds the layout.
 */
package com.ralrarix.eurofresh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrarix.eurofresh.Utils.LocaleHelper;
import com.ralrarix.eurofresh.Utils.PrefUtils;

/**
 * The landing screen of appVersion 1.4: the user is signed out here, and Sign in opens
 * LoginActivity.
 */
public class ThirdVersionActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_version);
        // Every creation, including one after rotation, marks the saved state as signed out.
        PrefUtils.setPrefIsLogout(this, true);
        findViewById(R.id.txt_btn_signin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
