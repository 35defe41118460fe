package com.rd.tengfei.ui.base;

/**
 * Base of the activities that host fragments ({@link BaseFragment}, {@link BaseModelFragment}).
 */
public class BaseFragmentActivity extends BaseActivity {
}
