package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the interstitial ad of the ad library: the ad service is not rebuilt here. It
 * holds only what the engine calls; loadAd marks the ad as loaded and show uses it up.
 */
public class InterstitialAd {

	private boolean cargado = false;

	public InterstitialAd(Context context, String placementId) {
	}

	public void loadAd() {
		cargado = true;
	}

	public boolean isAdLoaded() {
		return cargado;
	}

	public boolean show() {
		if (!cargado) return false;
		cargado = false;
		return true;
	}
}
