/*
 * greenDAO entity and Gson target for the logged-in user's profile: a local row key, the user and
 * student ids, a VIP flag, login and contact details, three name fields, a signature, address,
 * avatar and identity document. Field names double as JSON keys for Gson and as column names for
 * greenDAO, since neither is renamed by an annotation, so renaming a field changes both.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in user as user/login returns it (also read by Gson); the table holds one row.
 */
@Entity
public class UserInfo {
    /**
     * Local autoincrement row key, separate from userId, the user's id as returned by login.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Primitive long, so a response without it leaves 0; stuId below is a boxed Long and stays
     * null when absent.
     */
    private long userId;
    private Long stuId;
    /**
     * Int flag; 0 when the response omits it.
     */
    private int vipFlag;
    /**
     * Kept as the string the response or caller supplies; the entity does nothing to it.
     */
    private String password;
    private String mobile;
    /**
     * username, nickName and name are three distinct fields; which one is shown is left to the
     * caller.
     */
    private String username;
    private String nickName;
    private String name;
    private String email;
    private String sign;
    private String address;
    /**
     * Avatar value as text; null when the response has none.
     */
    private String headpic;
    /** 证件信息: the kind of document and its number. */
    private String type;
    /**
     * Holds the document number for the kind given in type.
     */
    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getStuId() {
        return stuId;
    }

    public void setStuId(Long stuId) {
        this.stuId = stuId;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
