// Stand-in for the Polyv SDK's BitRateEnum (the real SDK is not served here): the video definitions by number.
package com.easefun.polyvsdk;

public enum BitRateEnum {
    liuChang(1, "流畅"), gaoQing(2, "高清"), chaoQing(3, "超清");

    private final int num;
    private final String name;

    BitRateEnum(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    /** Names of the definitions a video with dfNum definitions offers, lowest first. */
    public static String[] getBitRateNameArray(int dfNum) {
        BitRateEnum[] all = values();
        int n = Math.max(0, Math.min(dfNum, all.length));
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = all[i].name;
        }
        return names;
    }
}
