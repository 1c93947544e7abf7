// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
// The Weibo share callback screen: a plain Activity here, as no share service answers.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
