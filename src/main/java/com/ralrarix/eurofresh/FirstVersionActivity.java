package com.ralrarix.eurofresh;

/**
 * The landing screen of appVersion 1.1.
 */
public class FirstVersionActivity extends ThirdVersionActivity {
}
