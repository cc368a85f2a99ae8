/*
 * Pins down small utility rules that callers rely on: which values count as empty, and that enum
 * lookups by name fall back to a default instead of returning null. It also checks the digest and
 * phone-number formats, how byte counts become size strings, and how a dotted path reads and
 * writes nested private fields. Each test stands alone and needs no Android runtime.
 */
package com.dravadex.yunduoketang.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.MD5;
import com.dravadex.yunduoketang.util.PhoneUtils;
import com.dravadex.yunduoketang.util.ReflectUtils;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

/** Plain rules of the core utilities that callers depend on. */
public class CoreRulesTest {

    @Test
    public void emptinessCountsNoNumberAsEmpty() {
        assertTrue(CheckUtil.isEmpty(null));
        assertTrue(CheckUtil.isEmpty(""));
        assertTrue(CheckUtil.isEmpty(new ArrayList<>()));
        assertTrue(CheckUtil.isEmpty(new HashMap<>()));
        assertTrue(CheckUtil.isEmpty(new String[0]));
        // Zero and a single space both count as present, because emptiness here depends on null,
        // empty strings, collections, maps and arrays, not on a value's content.
        assertFalse(CheckUtil.isEmpty(0));
        assertFalse(CheckUtil.isEmpty(" "));
        assertTrue(CheckUtil.isNotEmpty(new int[]{1}));
    }

    @Test
    public void enumLookupsNeverGiveNull() {
        // The lowercase name resolves to DOWNLOGING, while null and an unknown name both give
        // NORMAL, so callers never need a null check on the result.
        assertSame(DownloadState.DOWNLOGING, DownloadState.getTypeEnumByName("downloging"));
        assertSame(DownloadState.NORMAL, DownloadState.getTypeEnumByName(null));
        assertSame(DownloadState.NORMAL, DownloadState.getTypeEnumByName("gone"));
        assertEquals("COMPLETED", DownloadState.COMPLETED.getName());
        assertSame(VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC, VideoStorageTypeEnum.getTypeEnumByName("CC"));
        // For storage types the fallback is OTHER: both a name with no matching constant and null
        // land there.
        assertSame(VideoStorageTypeEnum.OTHER, VideoStorageTypeEnum.getTypeEnumByName("ALIYUN"));
        assertSame(VideoStorageTypeEnum.OTHER, VideoStorageTypeEnum.getTypeEnumByName(null));
    }

    @Test
    public void md5IsLowercaseHexAndPhonesAreElevenDigits() {
        // The digest comes back as 32 lowercase hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.md5("123456"));
        assertTrue(PhoneUtils.isPhone("13800000001"));
        // Eleven digits starting with 13 pass; a second digit of 2, only ten digits, or null all
        // fail.
        assertFalse(PhoneUtils.isPhone("12800000001"));
        assertFalse(PhoneUtils.isPhone("1380000000"));
        assertFalse(PhoneUtils.isPhone(null));
    }

    @Test
    public void fileSizesAreHumanReadable() {
        // Worked values: 512 bytes stays in B with no decimals, 204800 bytes prints as 200.00KB,
        // and 1572864 bytes (1.5 × 1024 × 1024) prints as 1.50MB with two decimals.
        assertEquals("512B", FileUtils.getFileSizeBySize(512));
        assertEquals("200.00KB", FileUtils.getFileSizeBySize(200 * 1024));
        assertEquals("1.50MB", FileUtils.getFileSizeBySize(1536 * 1024));
    }

    /**
     * Both holders keep their fields private, so the path walk has to get past access checks at
     * each step.
     */
    static class Inner {
        private int seek = 1;
    }

    static class Outer {
        private final Inner inner = new Inner();
    }

    @Test
    public void reflectReadsAndWritesPathsAndThrowsOnMissingOnes() {
        Outer outer = new Outer();
        // Writes through the dotted path and reads the same path back, so 42 replaces the initial
        // 1. A field missing at the end of the path, or a null root, throws ReflectException
        // instead of returning null.
        ReflectUtils.reflect(outer, "inner.seek", new Object[]{0, 1}, 42);
        assertEquals(42, ReflectUtils.reflect(outer, "inner.seek"));
        assertThrows(ReflectUtils.ReflectException.class, () -> ReflectUtils.reflect(outer, "inner.nothing"));
        assertThrows(ReflectUtils.ReflectException.class, () -> ReflectUtils.reflect(null, "inner"));
    }
}
