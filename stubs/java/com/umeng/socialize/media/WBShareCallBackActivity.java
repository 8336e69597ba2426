// Stands in for Umeng's Weibo share callback screen (not served): a plain Activity, as no Weibo
// client ever calls back here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
