/*
 * Shows a throwable's toString in a modal error dialog with no parent window.
 */
package com.hh.frame.swingui.view.util;

import javax.swing.JOptionPane;

public class PopPaneUtil {

    /**
     * 弹出错误对话框
     */
    public static void error(Throwable e) {
        JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
}
