/*
 * Maps home page theme modes to integer codes; MODE_ONE, code 1, is the only mode.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/** 首页模板主题，编码拼在主题资源名之后（keyword_编码） */
public enum ThemeModeEnum {
    MODE_ONE(1);

    private final int modeCode;

    ThemeModeEnum(int modeCode) {
        this.modeCode = modeCode;
    }

    public int getModeCode() {
        return modeCode;
    }

    /** null 为 MODE_ONE 的编码 */
    public static int getTypeEnumCode(ThemeModeEnum mode) {
        // Both null and MODE_ONE give 1.
        return (mode == null ? MODE_ONE : mode).modeCode;
    }
}
