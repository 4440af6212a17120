/*
 * Checks LangMgr2 loading JSON text or files into named domains, merging repeated loads, and
 * answering failed lookups with ERROR: strings. Each test uses its own domain names so lookups
 * never see another test's texts.
 */
package com.hh.frame.lang;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LangMgr2Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // LangTest expects ZH as the default it starts from.
        LangMgr2.setDefaultLang(LangEnum.ZH);
    }

    @Test
    public void loadFile() throws IOException {
        File file = tmp.newFile("lang.json");
        // The language name is lower-case en, yet the lookup under LangEnum.EN below finds it.
        FileUtils.writeStringToFile(file, "{\"keys\": [{\"key\": \"OK\", \"value\": {\"en\": \"OK\"}}]}", "UTF-8");
        LangMgr2.loadMerge("M2_FILE", file);
        Assert.assertEquals("OK", LangMgr2.getValue("M2_FILE", "OK", LangEnum.EN));
    }

    @Test
    public void misses() throws IOException {
        LangMgr2.loadMerge("M2_MISS", "{\"keys\": [{\"key\": \"A\", \"value\": {\"ja\": \"a\"}}]}");
        // Failed lookups give a string starting ERROR: with the domain, then the key once the
        // domain exists.
        Assert.assertTrue(LangMgr2.getValue("M2_NONE", "A").startsWith("ERROR:[DOMAIN,M2_NONE]"));
        Assert.assertTrue(LangMgr2.getValue("M2_MISS", "B").startsWith("ERROR:[DOMAIN,M2_MISS][KEY_B"));
        // Neither EN nor the default ZH has a text.
        Assert.assertTrue(LangMgr2.getValue("M2_MISS", "A", LangEnum.EN).startsWith("ERROR:["));
        // With a list of domains, a key found in none of them still gives an error string.
        Assert.assertTrue(LangMgr2.getValue(Arrays.asList("M2_MISS", "M2_NONE"), "B").startsWith("ERROR:["));
    }

    @Test
    public void mergeRules() throws IOException {
        LangMgr2.loadMerge("M2_MERGE", "{\"keys\": [{\"key\": \"A\", \"value\": {\"ZH\": \"旧\", \"En\": \"old\"}}]}");
        // The second load replaces A's English text and keeps its Chinese one.
        LangMgr2.loadMerge("M2_MERGE", "{\"keys\": [{\"key\": \"A\", \"value\": {\"en\": \"new\", \"fr\": \"nouveau\"}},"
                + " {\"key\": \"B\", \"value\": {\"fr\": \"b\"}}]}");
        Assert.assertEquals("new", LangMgr2.getValue("M2_MERGE", "A", LangEnum.EN));
        Assert.assertEquals("旧", LangMgr2.getValue("M2_MERGE", "A", LangEnum.ZH));
        // B carries only fr, so it reads as a missing key.
        Assert.assertTrue(LangMgr2.getValue("M2_MERGE", "B").startsWith("ERROR:[DOMAIN,M2_MERGE][KEY_B"));
    }

    @Test(expected = IOException.class)
    public void malformedJson() throws IOException {
        LangMgr2.loadMerge("M2_BAD", "{\"keys\": [");
    }
}
