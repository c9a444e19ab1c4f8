package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's reward item: j() is its type, k() its amount. */
public final class hg0 {
  private final String type;
  private final int amount;

  public hg0(String type, int amount) {
    this.type = type;
    this.amount = amount;
  }

  public String j() {
    return type;
  }

  public int k() {
    return amount;
  }
}
