package com.ralrarix.eurofresh;

/**
 * The landing screen of appVersion 1.2.
 */
public class SecondVersionActivity extends ThirdVersionActivity {
}
