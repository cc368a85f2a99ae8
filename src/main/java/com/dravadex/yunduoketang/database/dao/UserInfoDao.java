/*
 * Maps UserInfo entities to the USER_INFO table through ReflectDao, using fifteen columns. The key
 * is followed by a primitive user id, a nullable student id, an int flag, and eleven String
 * columns for account and profile data. Static hooks create or drop the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.UserInfo;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends ReflectDao<UserInfo> {
    public static final String TABLENAME = "USER_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID is a primitive long that is never null, while STU_ID below is a boxed Long that
         * may be null.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property StuId = new Property(2, Long.class, "stuId", false, "STU_ID");
        /**
         * VIP_FLAG is the only int column. Every column from PASSWORD onward is a String.
         */
        public final static Property VipFlag = new Property(3, int.class, "vipFlag", false, "VIP_FLAG");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
        public final static Property NickName = new Property(7, String.class, "nickName", false, "NICK_NAME");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Sign = new Property(10, String.class, "sign", false, "SIGN");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Headpic = new Property(12, String.class, "headpic", false, "HEADPIC");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
        /**
         * CODE has the last ordinal, 14, so a new column takes ordinal 15.
         */
        public final static Property Code = new Property(14, String.class, "code", false, "CODE");
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passes true as the final flag.
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
