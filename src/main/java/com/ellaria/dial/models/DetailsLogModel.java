package com.ellaria.dial.models;

/**
 * One call of the Details screen: the epoch date in milliseconds and the already formatted time,
 * type and duration.
 */
public class DetailsLogModel {
    private final long date;
    private final String time;
    private final String type;
    private final String duration;

    public DetailsLogModel(long date, String time, String type, String duration) {
        this.date = date;
        this.time = time;
        this.type = type;
        this.duration = duration;
    }

    public long getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }
}
