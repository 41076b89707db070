/*
 * Holds a player's statistics: session and purchase counts, days since last play, probability and
 * percentile scores, and a flag marking the values as stale. The values are passed once to the
 * constructor and read through getters. equals and hashCode cover all nine fields, so two
 * snapshots with the same numbers match.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

public class PlayerStatsPayload implements Serializable {

    private float averageSessionLength;
    private float churnProbability;
    /**
     * daysSinceLastPlayed and the two counts are ints while the other measures are floats, which
     * is why equals mixes != with Float.compare.
     */
    private int daysSinceLastPlayed;
    private int numberOfPurchases;
    private int numberOfSessions;
    private float sessionPercentile;
    private float spendPercentile;
    private float spendProbability;
    private boolean isStale;

    /**
     * All numbers start at 0 and isStale at false, and such an instance hashes to 0.
     */
    @SuppressWarnings("unused")
    public PlayerStatsPayload() {
    }

    /**
     * Constructor for PlayerStatsPayload
     *
     * @param averageSessionLength   Average session length
     * @param churnProbability       Churn probability of the player
     * @param daysSinceLastPlayed    Number of days since the player last played
     * @param numberOfPurchases      Number of purchases
     * @param numberOfSessions       Number of sessions
     * @param sessionPercentile      Session percentile of the player
     * @param spendPercentile        Spend percentile of the player
     * @param spendProbability       Spend probability of the player
     * @param isStale                Whether the stats are stale
     */
    public PlayerStatsPayload(float averageSessionLength, float churnProbability, int daysSinceLastPlayed, int numberOfPurchases, int numberOfSessions, float sessionPercentile, float spendPercentile, float spendProbability, boolean isStale) {
        // Each argument is stored as given. Nothing here limits the probabilities or percentiles
        // to a range, so callers decide which values are valid.
        this.averageSessionLength = averageSessionLength;
        this.churnProbability = churnProbability;
        this.daysSinceLastPlayed = daysSinceLastPlayed;
        this.numberOfPurchases = numberOfPurchases;
        this.numberOfSessions = numberOfSessions;
        this.sessionPercentile = sessionPercentile;
        this.spendPercentile = spendPercentile;
        this.spendProbability = spendProbability;
        this.isStale = isStale;
    }

    /**
     * Float fields go through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
     * matching the floatToIntBits values used in hashCode. The ints and the boolean are compared
     * with !=.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayerStatsPayload that = (PlayerStatsPayload) o;

        if (Float.compare(that.averageSessionLength, averageSessionLength) != 0) return false;
        if (Float.compare(that.churnProbability, churnProbability) != 0) return false;
        if (daysSinceLastPlayed != that.daysSinceLastPlayed) return false;
        if (numberOfPurchases != that.numberOfPurchases) return false;
        if (numberOfSessions != that.numberOfSessions) return false;
        if (Float.compare(that.sessionPercentile, sessionPercentile) != 0) return false;
        if (Float.compare(that.spendPercentile, spendPercentile) != 0) return false;
        if (Float.compare(that.spendProbability, spendProbability) != 0) return false;
        if (isStale != that.isStale) return false;

        return true;
    }

    public float getAverageSessionLength() {
        return averageSessionLength;
    }

    public float getChurnProbability() {
        return churnProbability;
    }

    public int getDaysSinceLastPlayed() {
        return daysSinceLastPlayed;
    }

    public boolean getIsStale() {
        return isStale;
    }

    public int getNumberOfPurchases() {
        return numberOfPurchases;
    }

    public int getNumberOfSessions() {
        return numberOfSessions;
    }

    public float getSessionPercentile() {
        return sessionPercentile;
    }

    public float getSpendPercentile() {
        return spendPercentile;
    }

    public float getSpendProbability() {
        return spendProbability;
    }

    /**
     * The chain begins with 31 times the bits of averageSessionLength rather than the bits alone,
     * and int overflow simply wraps. Example: with only numberOfSessions set to 1, the result is 1
     * after that field. It then becomes 31, 961 and 29791 over the three zero floats, and 923521
     * after the false flag. With only isStale true, the result is 1.
     */
    @Override
    public int hashCode() {
        int result = 31 * Float.floatToIntBits(averageSessionLength);
        result = 31 * result + Float.floatToIntBits(churnProbability);
        result = 31 * result + daysSinceLastPlayed;
        result = 31 * result + numberOfPurchases;
        result = 31 * result + numberOfSessions;
        result = 31 * result + Float.floatToIntBits(sessionPercentile);
        result = 31 * result + Float.floatToIntBits(spendPercentile);
        result = 31 * result + Float.floatToIntBits(spendProbability);
        result = 31 * result + (isStale ? 1 : 0);
        return result;
    }

    /**
     * Float fields print through Float.toString, so 0.25f shows as 0.25. isStale shows as true or
     * false through Boolean.toString.
     */
    @Override
    public String toString() {
        return "PlayerStatsPayload{" +
                "averageSessionLength=" + Float.toString(averageSessionLength) + '\'' +
                ", churnProbability=" + Float.toString(churnProbability) + '\'' +
                ", daysSinceLastPlayed='" + daysSinceLastPlayed + '\'' +
                ", numberOfPurchases=" + numberOfPurchases + '\'' +
                ", numberOfSessions='" + numberOfSessions + '\'' +
                ", sessionPercentile='" + Float.toString(sessionPercentile) + '\'' +
                ", spendPercentile='" + Float.toString(spendPercentile) + '\'' +
                ", spendProbability='" + Float.toString(spendProbability) + '\'' +
                ", isStale='" + Boolean.toString(isStale) + '}';

    }
}
