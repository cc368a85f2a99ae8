// Stand-in for the Gensee SDK's IDCInfo (the real SDK is not served here): one data centre (line)
// of a live room, with its id and display name.
package com.gensee.routine;

public class IDCInfo {
    private final String id;
    private final String name;

    public IDCInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
