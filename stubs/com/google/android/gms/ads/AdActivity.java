package com.google.android.gms.ads;

import android.app.Activity;

/** Stand-in for the ad SDK's full-screen ad activity (ads are not served here); no ad ever starts it. */
public class AdActivity extends Activity {
}
