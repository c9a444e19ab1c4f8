package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ads.AdRequest;

/** Stand-in for the ads SDK's banner view (the SDK is not served): it keeps the request it was given and shows nothing. */
public final class AdView extends View {
  public AdRequest request;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Loads a banner for the request. */
  public void loadAd(AdRequest request) {
    // Unlike the SDK's view, no ad listener is ever told the outcome.
    this.request = request;
  }
}
