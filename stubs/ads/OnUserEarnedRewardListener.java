package ads;

import rewarded.RewardItem;

/** Stand-in for the ads SDK's reward listener, told when a shown rewarded ad grants its reward. */
public interface OnUserEarnedRewardListener {
  void onUserEarnedReward(RewardItem rewardItem);
}
