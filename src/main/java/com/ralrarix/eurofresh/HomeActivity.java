package com.ralrarix.eurofresh;

import android.os.Bundle;

import com.ralrarix.eurofresh.fragment.JustForYouFragment;

/**
 * The signed-in home screen: the drawer shell with the Just For You list. While it is in front,
 * Back asks the logout question.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new JustForYouFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isHomeScreenOpen = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isHomeScreenOpen = false;
    }
}
