/*
 * A row that holds either a header string in alphaB or an itemContact; each constructor leaves the
 * other field null.
 */
package com.ellaria.dial.item;

public class ItemShowContact{
    public String alphaB;
    public ItemContact itemContact;

    public ItemShowContact(String alphaB) {
        this.alphaB = alphaB;
    }

    public ItemShowContact(ItemContact itemContact) {
        this.itemContact = itemContact;
    }
}
