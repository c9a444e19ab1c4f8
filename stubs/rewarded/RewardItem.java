package rewarded;

/** Stand-in for the ads SDK's reward item: the type and amount of a granted reward. */
public final class RewardItem {
  private final String type;
  private final int amount;

  /**
   * Constructible here; in the SDK, RewardItem is an interface.
   */
  public RewardItem(String type, int amount) {
    this.type = type;
    this.amount = amount;
  }

  public String getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }
}
