/*
 * Receives the ad error along with whether the reward was earned.
 */
package unnamed;

/**
 * Told once when a reward ad ends: isReward is true when the user earned the reward.
 */
public interface RewardListener {
    void onRewardResult(AdError error, boolean isReward);
}
