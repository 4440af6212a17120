/*
 * Keeps translated strings in a static map of domain, then key, then language, and resolves a key
 * either for the language the calling thread set with setThreadLang or for the shared default
 * language. A lookup falls back from the requested language to the default one, and when nothing
 * matches it returns a formatted error text rather than null or an exception. The public merge
 * always overwrites: an unknown domain stores the caller's map as given, while a known domain
 * gains new keys and has existing languages replaced entry by entry.
 */
package com.hh.frame.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 语言使用器.
 */
@Deprecated
public class LangMgr {
    /**
     * Per-thread language; a thread that never called setThreadLang sees null here, which
     * getThreadLang maps to the default language.
     */
    private static ThreadLocal<LangEnum> threadLangTool = new ThreadLocal<LangEnum>();

    /**
     * domain>{key>langType>value}
     */
    private static Map<String, Map<String, Map<LangEnum, String>>> domainMap = new ConcurrentHashMap<String, Map<String, Map<LangEnum, String>>>();
    /**
     * Shared by all threads, so changing it affects every default lookup and every fallback.
     */
    private static LangEnum defaultLang = LangEnum.ZH;

    private final static String ERROR = "ERROR_KEY:";

    public static String getValue(String domainName, String key) {
        return getValue(domainName, key, false);
    }

    public static String getDefaultValue(String domainName, String key) {
        return getValue(domainName, key, true);
    }

    /**
     * @Title: getLangMap
     * @Description: 返回国际化map
     */
    public static Map<String, Map<LangEnum, String>> getLangMap(String domainName) {
        return domainMap.get(domainName);
    }

    /**
     * Resolves in three steps: the requested language (the thread's or the default), then the
     * default language, then an error text; e.g. domain "a" present but key "b" absent gives
     * "ERROR_KEY:[DOMAIN,a][KEY_b,NULL]".
     */
    private static String getValue(String domainName, String key, boolean isDefault) {
        Map<String, Map<LangEnum, String>> langMap = domainMap.get(domainName);
        if (langMap == null) {
            return String.format("%s[DOMAIN,%s]", ERROR, domainName);
        }
        Map<LangEnum, String> typeMap = langMap.get(key);
        if (typeMap == null) {
            return String.format("%s[DOMAIN,%s][KEY_%s,NULL]", ERROR, domainName, key);
        }
        LangEnum langEnum = defaultLang;
        if (!isDefault) {
            langEnum = threadLangTool.get();
        }
        String value = typeMap.get(langEnum);
        if (value != null) {
            return value;
        }
        // Fallback when the requested language has no entry for this key.
        value = typeMap.get(defaultLang);
        if (value != null) {
            return value;
        }
        return String.format("%s[DOMAIN,%s][KEY_%s,NULL]", ERROR, domainName, key);
    }

    public static void setThreadLang(LangEnum langEnum) {
        threadLangTool.set(langEnum);
    }

    public static LangEnum getThreadLang() {
        LangEnum langEnum = threadLangTool.get();
        if (langEnum == null) {
            return defaultLang;
        }
        return langEnum;
    }

    /**
     * Removes this thread's value; on reused threads this keeps an earlier language from carrying
     * into later tasks.
     */
    public static void removeThreadLang() {
        threadLangTool.remove();
    }

    public static LangEnum getDefaultLang() {
        return defaultLang;
    }

    public static void setDefaultLang(LangEnum defaultLang) {
        LangMgr.defaultLang = defaultLang;
    }

    /**
     * 第一参数:一个业务域(DOMAIN)
     * 第二参数:个业务域的所有国际化数据.新的覆盖旧的
     */
    public static void merge(String domainName, Map<String, Map<LangEnum, String>> newLangMap) {
        merge(domainName, newLangMap, true);
    }

    /**
     * With overwrite true the inner condition always holds, so every language in the new map is
     * added or replaces the old text. A new domain or a new key stores the caller's map object
     * itself, so later changes made through either reference are shared.
     */
    private static void merge(String domainName, Map<String, Map<LangEnum, String>> newLangMap, boolean overwrite) {
        if (domainMap.containsKey(domainName)) {
            Map<String, Map<LangEnum, String>> oldLangMap = domainMap.get(domainName);
            for (String key : newLangMap.keySet()) {
                Map<LangEnum, String> newTypeMap = newLangMap.get(key);
                if (oldLangMap.containsKey(key)) {
                    for (LangEnum langType : newTypeMap.keySet()) {
                        Map<LangEnum, String> oldTypeMap = oldLangMap.get(key);
                        //旧的有这个语言且允许覆盖，或旧的没有这个语言
                        if ((oldTypeMap.containsKey(langType) && overwrite) || !oldTypeMap.containsKey(langType)) {
                            oldTypeMap.put(langType, newTypeMap.get(langType));
                        }
                    }
                } else {
                    oldLangMap.put(key, newTypeMap);
                }
            }
        } else {
            domainMap.put(domainName, newLangMap);
        }
    }

}
