/*
 * Reads a text resource found beside a class, decoded as UTF-8.
 */
package com.hh.frame.common.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class ClassLoadUtil {

    /**
     * 读取类旁边的文本资源(UTF-8),资源不存在时抛出IOException
     */
    public static String loadTextRes(Class<?> clazz, String name) throws IOException {
        URL url = clazz.getResource(name);
        // A missing resource becomes FileNotFoundException, an IOException, so callers handle it
        // with read errors.
        if (url == null) {
            throw new FileNotFoundException(clazz.getName() + ": " + name);
        }
        return IOUtils.toString(url, "UTF-8");
    }
}
