// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
// Written from this app's calls only: an image to share, given as a drawable resource (never sent,
// as no share service is reachable here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
