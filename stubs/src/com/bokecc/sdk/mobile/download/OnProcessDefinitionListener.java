// Stand-in for the CC (bokecc) SDK's OnProcessDefinitionListener (the real SDK is not served here).
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.util.HashMap;

public interface OnProcessDefinitionListener {
    void onProcessDefinition(HashMap<Integer, String> definitions);

    void onProcessException(DreamwinException e);
}
