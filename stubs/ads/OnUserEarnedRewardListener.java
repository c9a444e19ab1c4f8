package ads;

import com.google.android.gms.internal.ads.hg0;

/** Stand-in for the ads SDK's reward listener, told when a shown rewarded ad grants its reward. */
public interface OnUserEarnedRewardListener {
  void onUserEarnedReward(hg0 rewardItem);
}
