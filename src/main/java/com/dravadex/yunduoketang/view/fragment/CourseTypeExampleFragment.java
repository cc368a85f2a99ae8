package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.view.adapter.GridCheckAdapter;
import com.dravadex.yunduoketang.view.bean.GridCheckItem;

import java.util.Arrays;
import java.util.List;

/**
 * The README's example of a BaseCourseTypeFragment subclass: one tag group and the sort and type
 * grids as the filter, their checked items as the params, and reset back to the start.
 */
public class CourseTypeExampleFragment extends BaseCourseTypeFragment {
    static final List<String> SUBJECTS = Arrays.asList("会计", "税务", "金融");

    @Override
    protected void intType() {
        titleA.setText("学科");
        flowlayoutA.setTags(SUBJECTS);
        partB.setVisibility(View.GONE);
        partC.setVisibility(View.GONE);
        initCourseType();
    }

    @Override
    protected JsonObject genAddParams() {
        JsonObject params = new JsonObject();
        List<Integer> tags = flowlayoutA.getSelectedPositions();
        if (!tags.isEmpty()) {
            params.addProperty("subject", SUBJECTS.get(tags.get(0)));
        }
        params.addProperty("orderType", checkedValue(mSortAdapter));
        params.addProperty("classType", checkedValue(mTypeAdapter));
        return params;
    }

    @Override
    protected void reset() {
        flowlayoutA.clearSelected();
        mSortAdapter.setData(getSorts());
        mTypeAdapter.setData(getTypes());
    }

    private int checkedValue(GridCheckAdapter adapter) {
        for (GridCheckItem item : adapter.getData()) {
            if (item.isChecked()) {
                return item.getValue();
            }
        }
        return 0;
    }
}
