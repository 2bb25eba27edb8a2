// Stand-in for the Google Mobile Ads banner view: there is no ad server here, so it is an
// empty slot in the layout that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad server: the request is dropped and the slot stays empty. */
    public void loadAd(AdRequest request) {
    }
}
