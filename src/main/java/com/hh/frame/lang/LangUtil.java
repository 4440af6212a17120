/*
 * Parses the JSON translation format shown below into key-to-language maps and hands them to
 * LangMgr, taken either from a resource named after a class or from a UTF-8 file. Read errors are
 * caught here: the class-resource path prints the stack trace, shows an error popup and continues
 * with an empty map, while the file path only prints. file2Define turns a language file into Java
 * constant declarations, one per key.
 */
package com.hh.frame.lang;

import com.hh.frame.common.util.ClassLoadUtil;
import com.hh.frame.common.util.EnumUtil;
import com.hh.frame.json.Json;
import com.hh.frame.json.JsonArray;
import com.hh.frame.json.JsonObject;
import com.hh.frame.json.JsonValue;
import com.hh.frame.swingui.view.util.PopPaneUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * 语言使用器.语言文件格式:
 * {
 * "keys": [
 * {
 * "key": "ABC",
 * "value": {
 * "zh": "aaaa"
 * }
 * }
 * ]
 * }
 */
@Deprecated
public class LangUtil {
    private final static String KEYS = "keys";
    private final static String KEY = "key";
    private final static String VALUE = "value";

    /**
     * 加载类同名json语言文件.
     */
    public static Map<String, Map<LangEnum, String>> loadLangRes(Class<?> clazz) {
        try {
            String lang = ClassLoadUtil.loadTextRes(clazz, clazz.getSimpleName() + ".json");
            return toLangMap(lang);
        } catch (IOException e) {
            e.printStackTrace();
            PopPaneUtil.error(e);
        }
        // Returned after an IOException so callers always get a map; loadMerge then registers the
        // domain with no keys if it was new.
        return new HashMap<>();
    }

    /**
     * 加载类同名json语言文件
     */
    public static void loadMerge(Class<?> clazz) {
        LangMgr.merge(clazz.getName(), loadLangRes(clazz));
    }

    /**
     * 加载指定的语言文件
     */
    public static void loadMerge(String domainName, File langFile) {
        try {
            String text = FileUtils.readFileToString(langFile, "UTF-8");
            LangMgr.merge(domainName, toLangMap(text));
        } catch (IOException e) {
            // A read failure leaves LangMgr unchanged and is only printed.
            e.printStackTrace();
        }
    }


    /**
     * 根据语言文件生成键常量定义
     */
    public static String file2Define(File jsonLangFile) throws IOException {
        String text = FileUtils.readFileToString(jsonLangFile, "UTF-8");
        Map<String, Map<LangEnum, String>> map = toLangMap(text);
        StringBuilder sb = new StringBuilder();
        // Example: key "title" yields private final static String LK_TITLE="title"; there is one
        // line per key, in HashMap order rather than file order, and keys without a known language
        // produce no constant.
        for (String key : map.keySet()) {
            sb.append(String.format("private final static String LK_%s=\"%s\";\n", key.toUpperCase(), key));
        }
        return sb.toString();
    }

    /**
     * Same parsing as in LangMgr2: language names are uppercased and kept only when they match a
     * LangEnum constant, and keys with none are left out.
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
     * Prints the constant definitions generated from a local language file.
     */
    public static void main(String[] args) throws IOException {
        System.out.println(file2Define(new File("D:\\LoginGroup.json")));
    }
}
