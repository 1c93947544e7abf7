/*
 * WeChat callback entry activity; all behavior comes from Umeng's WXCallbackActivity.
 */
package com.dorvelia.paycat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
