// Stand-in for the mobile ads SDK (which can't be had here): banner events; this stand-in only ever fails to load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
