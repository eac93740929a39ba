/*
 * Immutable holder of a contact's name, its long contactId and an enabled flag. All three fields
 * are final and set once by the constructor, and getIsEnabled returns the flag.
 */
package com.ellaria.dial.models;

public class ContactModel {
    private final String name;
    private final long contactId;
    private final boolean isEnabled;


    public ContactModel(String name, long contactId, boolean isEnabled) {
        this.name = name;
        this.contactId = contactId;
        this.isEnabled = isEnabled;
    }

    public String getName() {
        return name;
    }

    public long getContactId() {
        return contactId;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

}
