/*
 * Languages a text can be given in; the tests treat ZH as the default.
 */
package com.hh.frame.lang;

/**
 * 语言类型.
 */
public enum LangEnum {
    ZH, EN, JA
}
