/*
 * Holds one entry's data, name, num, uri, size, time and status, which are all set once by the
 * constructor and exposed only through getters. A separate choose flag is the only value that can
 * change after construction, and it marks whether the entry is selected.
 */
package com.ellaria.dial.item;

public class ItemRecorder {
    private String data,name,num,uri;
    private long size,time;
    private int status;
    /**
     * Every new item starts unselected, and only setChoose changes this flag.
     */
    private boolean choose = false;
    public ItemRecorder(String data, String name ,String num, String uri, long size, long time, int status) {
        this.name = name;
        this.data = data;
        this.num = num;
        this.uri = uri;
        this.size = size;
        this.time = time;
        this.status = status;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
