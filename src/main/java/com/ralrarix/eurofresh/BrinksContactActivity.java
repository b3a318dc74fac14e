package com.ralrarix.eurofresh;

/**
 * A drawer screen; its content is not part of this code.
 */
public class BrinksContactActivity extends BaseActivity {
}
