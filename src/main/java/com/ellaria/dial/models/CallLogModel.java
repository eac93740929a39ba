/*
 * Holds one call-log row for display: name, phone number, call type and call time as strings, a
 * num string, the row's long id, and the isEnabled and isDay flags. Every field is final and set
 * once by the constructor except phoneNumber, which setPhoneNumber can replace after construction.
 * Callers that keep a reference to the model will therefore see a changed number but never a
 * changed id, name or type. All reads go through plain getters, and the boolean getters are named
 * after their flags.
 */
package com.ellaria.dial.models;

public class CallLogModel {
    private final String name;
    private String phoneNumber;
    private final String callType;
    private final String callTime;
    private final String num;
    private final long callLogId;
    private final boolean isEnabled;
    private final boolean isDay;

    public CallLogModel(String name, String phoneNumber, String callType, String callTime, String num, long callLogId, boolean isEnabled, boolean isDay) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.callType = callType;
        this.callTime = callTime;
        this.num = num;
        this.callLogId = callLogId;
        this.isEnabled = isEnabled;
        this.isDay = isDay;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCallType() {
        return callType;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public String getNum() {
        return num;
    }

    public long getCallLogId() {
        return callLogId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getName() {
        return name;
    }

    public boolean isDay() {
        return isDay;
    }
}
