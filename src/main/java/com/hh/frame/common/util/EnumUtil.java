/*
 * Checks whether an enum declares a constant with a given name.
 */
package com.hh.frame.common.util;

public class EnumUtil {

    /**
     * 枚举是否有该名字的常量
     */
    public static boolean contain(Class<? extends Enum<?>> enumClass, String name) {
        for (Enum<?> e : enumClass.getEnumConstants()) {
            // Exact, case-sensitive match; a null name gives false.
            if (e.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
