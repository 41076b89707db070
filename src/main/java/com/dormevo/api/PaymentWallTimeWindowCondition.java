/*
 * Describes a payment wall condition that holds a start time, an end time and a flag for whether
 * they are in UTC. The times are kept as strings exactly as given and are never parsed here.
 * Equality compares the flag and both strings, null-safely, and hashCode uses the same three
 * fields.
 */
package com.dormevo.api;

public class PaymentWallTimeWindowCondition extends PaymentWallCondition {
    private String startTime;
    private String endTime;
    private boolean utcTime;

    /**
     * Leaves both times null and utcTime false.
     */
    public PaymentWallTimeWindowCondition() {

    }

    public PaymentWallTimeWindowCondition(String startTime, String endTime, boolean utcTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.utcTime = utcTime;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentWallTimeWindowCondition that = (PaymentWallTimeWindowCondition) o;

        // The boolean check comes first because it costs the least and rules out the most
        // mismatches.
        if (utcTime != that.utcTime) return false;
        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) return false;
        return !(startTime != null ? !startTime.equals(that.startTime) : that.startTime != null);

    }

    @Override
    public int hashCode()
    {
        // With both times null and utcTime true, the result is 0, then 0, then 1.
        int result = startTime != null ? startTime.hashCode() : 0;
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (utcTime ? 1 : 0);
        return result;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isUtcTime() {
        return utcTime;
    }

    @Override
    public String toString()
    {
        return "PaymentWallTimeWindowCondition{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", utcTime=" + utcTime +
                '}';
    }
}
