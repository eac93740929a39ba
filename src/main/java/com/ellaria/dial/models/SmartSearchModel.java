package com.ellaria.dial.models;

public class SmartSearchModel {
    private final long contactId;
    /**
     * Not final because getName may replace a null value.
     */
    private String name;
    private final String number;


    public SmartSearchModel(long contactId, String name, String number) {
        this.name = name;
        this.contactId = contactId;
        this.number = number;
    }

    public String getName() {
        // A null name becomes a single space and is stored back, so this getter never returns
        // null.
        if(name == null){
            name = " ";
        }

        return name;
    }

    public long getContactId() {
        return contactId;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The same phone row (contactId holds its Phone._ID) is the same entry, so DialerFragment's
     * merged search list keeps a contact found by name and by number once.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SmartSearchModel && ((SmartSearchModel) o).contactId == contactId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(contactId);
    }
}
