/*
 * Checks LangMgr's map merging, the per-thread language with fallback to the default, and
 * ERROR_KEY: strings for failed lookups; each test uses its own domain names.
 */
package com.hh.frame.lang;

import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

@SuppressWarnings("deprecation")
public class LangMgrTest {

    @Before
    public void setUp() {
        LangMgr.setDefaultLang(LangEnum.ZH);
        LangMgr.removeThreadLang();
    }

    /**
     * Builds a one-key, one-language map in the shape merge takes: key to language to text.
     */
    private static Map<String, Map<LangEnum, String>> langMap(String key, LangEnum lang, String value) {
        Map<LangEnum, String> typeMap = new HashMap<>();
        typeMap.put(lang, value);
        Map<String, Map<LangEnum, String>> map = new HashMap<>();
        map.put(key, typeMap);
        return map;
    }

    @Test
    public void mergeAndLangMap() {
        LangMgr.merge("M_MERGE", langMap("A", LangEnum.ZH, "旧"));
        LangMgr.merge("M_MERGE", langMap("A", LangEnum.EN, "old"));
        // Merging the same key again adds or replaces single languages, so A ends with EN new and
        // ZH kept.
        LangMgr.merge("M_MERGE", langMap("A", LangEnum.EN, "new"));
        Map<LangEnum, String> typeMap = LangMgr.getLangMap("M_MERGE").get("A");
        Assert.assertEquals("new", typeMap.get(LangEnum.EN));
        Assert.assertEquals("旧", typeMap.get(LangEnum.ZH));
        // getLangMap gives the stored map itself, so editing it changes what lookups return.
        typeMap.put(LangEnum.ZH, "改");
        Assert.assertEquals("改", LangMgr.getDefaultValue("M_MERGE", "A"));
        Assert.assertNull(LangMgr.getLangMap("M_NONE"));
    }

    @Test
    public void threadLang() {
        LangMgr.merge("M_THREAD", langMap("A", LangEnum.ZH, "甲"));
        LangMgr.merge("M_THREAD", langMap("A", LangEnum.EN, "a"));
        LangMgr.merge("M_THREAD", langMap("B", LangEnum.ZH, "乙"));
        LangMgr.setThreadLang(LangEnum.EN);
        Assert.assertEquals(LangEnum.EN, LangMgr.getThreadLang());
        Assert.assertEquals("a", LangMgr.getValue("M_THREAD", "A"));
        // B has no EN text, so the thread language falls back to the default ZH.
        Assert.assertEquals("乙", LangMgr.getValue("M_THREAD", "B"));
        LangMgr.removeThreadLang();
        // Without a thread setting, getThreadLang reports the default.
        Assert.assertEquals(LangEnum.ZH, LangMgr.getThreadLang());
        Assert.assertEquals("甲", LangMgr.getValue("M_THREAD", "A"));
    }

    @Test
    public void defaultValue() {
        LangMgr.merge("M_DEFAULT", langMap("A", LangEnum.ZH, "甲"));
        LangMgr.merge("M_DEFAULT", langMap("A", LangEnum.EN, "a"));
        LangMgr.setThreadLang(LangEnum.EN);
        // getDefaultValue reads the default language and ignores the thread's EN.
        Assert.assertEquals("甲", LangMgr.getDefaultValue("M_DEFAULT", "A"));
        LangMgr.setDefaultLang(LangEnum.JA);
        // With JA as default and no JA text, the lookup fails.
        Assert.assertTrue(LangMgr.getDefaultValue("M_DEFAULT", "A").startsWith("ERROR_KEY:"));
        Assert.assertTrue(LangMgr.getDefaultValue("M_NONE", "A").startsWith("ERROR_KEY:[DOMAIN,M_NONE]"));
        Assert.assertTrue(LangMgr.getValue("M_DEFAULT", "B").startsWith("ERROR_KEY:[DOMAIN,M_DEFAULT][KEY_B"));
    }
}
