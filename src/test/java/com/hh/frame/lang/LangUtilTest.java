/*
 * Checks LangUtil loading texts into LangMgr from a class's resource or from a JSON file, and
 * turning a file's keys into Java constant declarations.
 */
package com.hh.frame.lang;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("deprecation")
public class LangUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 into a fresh temp file, which the rule deletes after the test.
     */
    private File langFile(String text) throws IOException {
        File file = tmp.newFile();
        FileUtils.writeStringToFile(file, text, "UTF-8");
        return file;
    }

    @Test
    public void loadClassRes() {
        LangUtil.loadMerge(LangUtilTest.class);
        // The domain is the class's full name.
        Assert.assertEquals("Example", LangMgr.getLangMap(LangUtilTest.class.getName()).get("TITLE").get(LangEnum.EN));
    }

    @Test
    public void loadFile() throws IOException {
        LangUtil.loadMerge("U_FILE", langFile("{\"keys\": [{\"key\": \"A\", \"value\": {\"en\": \"a\"}}]}"));
        // A missing file and a truncated file both load without throwing and add nothing, leaving
        // only A.
        LangUtil.loadMerge("U_FILE", new File(tmp.getRoot(), "none.json"));
        LangUtil.loadMerge("U_FILE", langFile("{\"keys\": [{\"key\": \"B\""));
        Assert.assertEquals(Collections.singleton("A"), LangMgr.getLangMap("U_FILE").keySet());
        Assert.assertEquals("a", LangMgr.getLangMap("U_FILE").get("A").get(LangEnum.EN));
    }

    @Test
    public void file2Define() throws IOException {
        String define = LangUtil.file2Define(langFile("{\"keys\": [{\"key\": \"login_name\", \"value\": {\"zh\": \"用户名\"}},"
                + " {\"key\": \"pwd\", \"value\": {\"en\": \"Password\"}}, {\"key\": \"other\", \"value\": {\"fr\": \"autre\"}}]}"));
        // Only keys with a zh or en text become constants, named LK_ plus the upper-cased key;
        // order is ignored by comparing sets of lines.
        Assert.assertEquals(new HashSet<>(Arrays.asList("private final static String LK_LOGIN_NAME=\"login_name\";",
                "private final static String LK_PWD=\"pwd\";")), new HashSet<>(Arrays.asList(define.split("\n"))));
    }
}
