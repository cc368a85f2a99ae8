/*
 * Reply to company/getCurrtCompany. Under data it nests the company, the selected school id, the
 * default school and the list of schools.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.School;

import java.util.List;

/** company/getCurrtCompany：网校及其分校 */
public class MechanismResponse extends BasicResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Company company;
        /** 0 表示使用 defaultSchool */
        private int schoolId;
        private School defaultSchool;
        /**
         * All of the company's schools; this stays null when the JSON has no school array.
         */
        private List<School> school;

        public Company getCompany() {
            return company;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public School getDefaultSchool() {
            return defaultSchool;
        }

        public List<School> getSchool() {
            return school;
        }
    }
}
