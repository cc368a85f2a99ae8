/*
 * Holds the VIP area page: status flags, the user's membership id, a banner taken from the company
 * config, and each level with its details and price. The config and the levels use two nested
 * static classes that mirror the JSON blocks.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/** vip/vipArea：会员专区 */
public class VipAreabBean {
    /** 0 表示未开启会员专区 */
    private int memberStatus;
    /**
     * isVip is an int rather than a boolean, so callers must compare it against a number.
     */
    private int isVip;
    private long userMemberId;
    /**
     * This is null when the JSON has no companyMemberConfig block, so reading the banner needs a
     * null check first.
     */
    private CompanyMemberConfig companyMemberConfig;
    private List<CompanyMemberLevelAndLevelDetial> companyMemberLevelAndLevelDetial;

    public int getMemberStatus() {
        return memberStatus;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getUserMemberId() {
        return userMemberId;
    }

    public CompanyMemberConfig getCompanyMemberConfig() {
        return companyMemberConfig;
    }

    public List<CompanyMemberLevelAndLevelDetial> getCompanyMemberLevelAndLevelDetial() {
        return companyMemberLevelAndLevelDetial;
    }

    public static class CompanyMemberConfig {
        private String memberPageBanner;

        public String getMemberPageBanner() {
            return memberPageBanner;
        }
    }

    public static class CompanyMemberLevelAndLevelDetial {
        private long id;
        private String levelName;
        private List<String> levelDetial;
        /**
         * The price is kept as the server's string, so no rounding or number parsing happens here.
         */
        private String price;

        public long getId() {
            return id;
        }

        public String getLevelName() {
            return levelName;
        }

        public List<String> getLevelDetial() {
            return levelDetial;
        }

        public String getPrice() {
            return price;
        }
    }
}
