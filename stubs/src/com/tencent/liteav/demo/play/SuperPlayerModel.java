// Stand-in for the Tencent SuperPlayer demo's SuperPlayerModel (demo source, not a served artifact).
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appid;
    public String title;
    public String videoURL;
}
