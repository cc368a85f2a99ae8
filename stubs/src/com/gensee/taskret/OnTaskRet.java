// Stand-in for the Gensee SDK's OnTaskRet (the real SDK is not served here): result callback of an
// RtSdk task.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ret, int id, String desc);
}
