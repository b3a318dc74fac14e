package com.ralrarix.eurofresh;

import android.app.Activity;

/**
 * A screen whose content is not part of this code.
 */
public class LocationWithoutLoginActivity extends Activity {
}
