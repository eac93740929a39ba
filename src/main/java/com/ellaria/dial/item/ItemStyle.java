/*
 * Read-only pairing of an int image value with a free flag, both fixed at construction.
 */
package com.ellaria.dial.item;

public class ItemStyle {
    private int image;
    private boolean free;

    public ItemStyle(int image, boolean free) {
        this.image = image;
        this.free = free;
    }

    public int getImage() {
        return image;
    }

    public boolean isFree() {
        return free;
    }
}
