package com.ralrarix.eurofresh;

/**
 * The landing screen of appVersion 1.3.
 */
public class FThirdVersionActivity extends ThirdVersionActivity {
}
