/*
 * greenDAO entity for a school: its key, domain and name, plus video account strings for the blvs
 * and CC players.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Company {
    @Id
    private Long id;
    private String domain;
    private String name;
    // The school's video accounts (Polyv, CC), sent with the company and kept in Setting, not in the table.
    private String blvsSecretKey, blvsPramsKey, blvsSdkScretStr, ccUserId, ccApiKey;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The account strings have getters only; no setter or constructor here assigns them, so they
     * stay null unless filled by reflection.
     */
    public String getBlvsSecretKey() {
        return blvsSecretKey;
    }

    public String getBlvsPramsKey() {
        return blvsPramsKey;
    }

    public String getBlvsSdkScretStr() {
        return blvsSdkScretStr;
    }

    public String getCcUserId() {
        return ccUserId;
    }

    public String getCcApiKey() {
        return ccApiKey;
    }
}
