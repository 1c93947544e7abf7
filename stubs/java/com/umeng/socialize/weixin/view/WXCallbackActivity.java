// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
// The WeChat callback screen: a plain Activity here, as no share service answers.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
