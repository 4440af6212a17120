/*
 * Holds translations by domain, key and language in a static map and resolves them for a language
 * the caller passes, falling back to a shared default language. Translation JSON comes from a
 * class resource, a string or a UTF-8 file; toLangMap turns it into key-to-language maps, and
 * merge copies those into concurrent maps created here, so a later load overwrites only the
 * languages it defines. A lookup over a list of domains tries each domain in order and returns the
 * first hit. Missing data does not throw at lookup time but yields an error string that starts
 * with the ERROR prefix.
 */
package com.hh.frame.lang;

import com.hh.frame.common.util.ClassLoadUtil;
import com.hh.frame.common.util.EnumUtil;
import com.hh.frame.json.Json;
import com.hh.frame.json.JsonArray;
import com.hh.frame.json.JsonObject;
import com.hh.frame.json.JsonValue;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;

/**
 * 语言使用器.
 */
public class LangMgr2 {

    /**
     * domain>{key>langType>value}
     */
    private static Map<String, Map<String, Map<LangEnum, String>>> domainMap = new ConcurrentHashMap<String, Map<String, Map<LangEnum, String>>>();
    /**
     * Used as the fallback language and by the overloads without a language; setDefaultLang
     * changes it for every caller.
     */
    private static LangEnum defaultLang = LangEnum.ZH;

    /**
     * The list overload recognises a failed single-domain lookup by the prefix "ERROR:[" built
     * from this.
     */
    private final static String ERROR = "ERROR:";

    private final static String KEYS = "keys";
    private final static String KEY = "key";
    private final static String VALUE = "value";

    /**
     * Returns the requested language's text, else the default language's, else an error string;
     * e.g. an unknown domain "d" gives "ERROR:[DOMAIN,d]".
     */
    public static String getValue(String domainName, String key, LangEnum langEnum) {
        Map<String, Map<LangEnum, String>> langMap = domainMap.get(domainName);
        if (langMap == null) {
            return String.format("%s[DOMAIN,%s]", ERROR, domainName);
        }
        Map<LangEnum, String> typeMap = langMap.get(key);
        if (typeMap == null) {
            return String.format("%s[DOMAIN,%s][KEY_%s,NULL]", ERROR, domainName, key);
        }
        String value = typeMap.get(langEnum);
        if (value != null) {
            return value;
        }
        value = typeMap.get(defaultLang);
        if (value != null) {
            return value;
        }
        return String.format("%s[DOMAIN,%s][KEY_%s,NULL]", ERROR, domainName, key);
    }

    /**
     * Domains are tried in list order, so an earlier domain shadows a later one for the same key.
     * Any result starting with "ERROR:[" counts as a miss, including a stored text that happens to
     * begin that way; an empty list returns the error at once.
     */
    public static String getValue(List<String> domains, String key, LangEnum langEnum) {
        for (String domain : domains) {
            String value = getValue(domain, key, langEnum);
            if (value.startsWith(ERROR + "[")) {
                continue;
            }
            return value;
        }
        return String.format("%s[%s][KEY_%s,NULL]", ERROR, domains, key);
    }

    public static String getValue(List<String> domains, String key) {
        return getValue(domains, key, defaultLang);
    }

    public static String getValue(String domainName, String key) {
        return getValue(domainName, key, defaultLang);
    }

    /**
     * 加载类同名json语言文件
     */
    public static void loadMerge(Class<?> clazz) throws IOException {
        // The resource is named after the simple class name, e.g. LangTest.json, but merged under
        // the fully qualified name, which callers must then use as the domain.
        String lang = ClassLoadUtil.loadTextRes(clazz, clazz.getSimpleName() + ".json");
        Map<String, Map<LangEnum, String>> langMap = toLangMap(lang);
        merge(clazz.getName(), langMap);

    }

    public static void loadMerge(String domainName, String json) throws IOException {
        Map<String, Map<LangEnum, String>> langMap = toLangMap(json);
        merge(domainName, langMap);
    }

    public static void loadMerge(String domainName, File langFile) throws IOException {
        String text = FileUtils.readFileToString(langFile, "UTF-8");
        loadMerge(domainName, text);
    }

    public static LangEnum getDefaultLang() {
        return defaultLang;
    }

    public static void setDefaultLang(LangEnum defaultLang) {
        LangMgr2.defaultLang = defaultLang;
    }

    /**
     * Expects {"keys":[{"key":..,"value":{"zh":..}}]}. Language names are uppercased and kept only
     * if they name a LangEnum constant, so "zh" becomes ZH and unknown names are dropped. A key
     * left with no known language is omitted, and a repeated key replaces the earlier entry.
     */
    private static Map<String, Map<LangEnum, String>> toLangMap(String lang) throws IOException {
        Map<String, Map<LangEnum, String>> langMap = new HashMap<>();
        JsonObject jsonObj = Json.parse(lang).asObject();
        JsonArray keysArr = jsonObj.get(KEYS).asArray();
        for (JsonValue item : keysArr) {
            JsonObject langObj = item.asObject();
            String key = langObj.getString(KEY);
            JsonObject vObj = langObj.get(VALUE).asObject();
            List<String> vNames = vObj.names();
            Map<LangEnum, String> typeMap = new HashMap<>();//有可能这个语言项不存在
            for (String name : vNames) {
                if (EnumUtil.contain(LangEnum.class, name.toUpperCase())) {
                    String value = vObj.getString(name);
                    typeMap.put(LangEnum.valueOf(name.toUpperCase()), value);
                }
            }
            if (typeMap.size() > 0) {
                langMap.put(key, typeMap);
            }
        }
        return langMap;
    }

    /**
     * 用老的放上新定义的语言.新的赋值给老的.老的覆盖.
     */
    private static void merge(String domainName, Map<String, Map<LangEnum, String>> newDomainMap) {
        // Creates the domain map and each key map on first use, so the stored maps belong to this
        // class and are never the parsed maps themselves.
        Map<String, Map<LangEnum, String>> oldOneDomainMap = domainMap.get(domainName);
        if (oldOneDomainMap == null) {
            oldOneDomainMap = new ConcurrentHashMap<String, Map<LangEnum, String>>();
            domainMap.put(domainName, oldOneDomainMap);
        }
        for (String key : newDomainMap.keySet()) {
            Map<LangEnum, String> oldOneKeyMap = oldOneDomainMap.get(key);
            if (oldOneKeyMap == null) {
                oldOneKeyMap = new ConcurrentHashMap<LangEnum, String>();
                oldOneDomainMap.put(key, oldOneKeyMap);
            }
            // putAll overwrites the languages present in the new data and keeps the others; e.g.
            // old {ZH, EN} merged with new {EN} keeps ZH and takes the new EN.
            oldOneKeyMap.putAll(newDomainMap.get(key));
        }
    }

}
