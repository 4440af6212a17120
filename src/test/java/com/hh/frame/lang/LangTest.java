/*
 * Loads two domains once per class, one from the class-named resource and one from a JSON string.
 * It then checks lookup by explicit language, fallback to the default language, the effect of
 * changing the default, and first-match search across a list of domains. Load errors are only
 * printed, so a missing resource shows up as failed assertions.
 */
package com.hh.frame.lang;

import com.hh.frame.common.util.ClassLoadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class LangTest {

    private final String KEY_P = "__PRODUCT";
    private final String KEY_C = "__COMPANY";
    private final String KEY_N = "__NAME";
    private static final String DOMAIN2 = "DOMAIN2";
    /**
     * Matches the domain name that loadMerge(Class) uses, the fully qualified class name.
     */
    String domain1 = LangTest.class.getName();

    static {
        try {
            LangMgr2.loadMerge(LangTest.class);
            String json = ClassLoadUtil.loadTextRes(LangTest.class, "LangTest1.json");
            LangMgr2.loadMerge(DOMAIN2, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Test
    public void test1() throws IOException {
        Assert.assertTrue(LangMgr2.getValue(domain1, KEY_P, LangEnum.EN).equals("HHFrame"));
        Assert.assertTrue(LangMgr2.getValue(domain1, KEY_C, LangEnum.ZH).equals("示例"));
        Assert.assertTrue(LangMgr2.getValue(domain1, KEY_C).equals("示例"));
        // Changes the static default for the whole JVM and is not reset, so later tests see EN.
        LangMgr2.setDefaultLang(LangEnum.EN);
        Assert.assertTrue(LangMgr2.getValue(domain1, KEY_C).equals("Example Corp"));
        // JA has no text for this key, so the new default EN answers.
        Assert.assertTrue(LangMgr2.getValue(domain1, KEY_C, LangEnum.JA).equals("Example Corp"));
        List<String> domains = new ArrayList<String>();
        domains.add(domain1);
        domains.add(DOMAIN2);
        Assert.assertTrue(LangMgr2.getValue(domains, KEY_N, LangEnum.JA).equals("Alex Sample"));
        String json = ClassLoadUtil.loadTextRes(LangTest.class, "LangTest2.json");
        // After LangTest2.json is merged into domain1, the first domain in the list supplies
        // KEY_N, so the expected answer changes.
        LangMgr2.loadMerge(domain1, json);
        Assert.assertTrue(LangMgr2.getValue(domains, KEY_N, LangEnum.JA).equals("Jordan Sample"));
    }

}
