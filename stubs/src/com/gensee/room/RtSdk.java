// Stand-in for the Gensee SDK's RtSdk (the real SDK is not served here): the live room's session,
// holding the room's data centres and the one in use; setCurIDC switches to another one.
package com.gensee.room;

import com.gensee.routine.IDCInfo;
import com.gensee.taskret.OnTaskRet;

public class RtSdk {
    private final IDCInfo[] idcs;
    private String curIdc;

    public RtSdk(IDCInfo[] idcs, String curIdc) {
        this.idcs = idcs;
        this.curIdc = curIdc;
    }

    public IDCInfo[] getIDCs() {
        return idcs;
    }

    public String getCurIDC() {
        return curIdc;
    }

    /** Switches to the data centre with this id; an unknown id fails and keeps the current one. */
    public void setCurIDC(String idcId, OnTaskRet ret) {
        boolean known = false;
        for (IDCInfo info : idcs) {
            known |= info.getId().equals(idcId);
        }
        if (known) {
            curIdc = idcId;
        }
        if (ret != null) {
            ret.onTaskRet(known, 0, known ? null : "unknown idc " + idcId);
        }
    }
}
