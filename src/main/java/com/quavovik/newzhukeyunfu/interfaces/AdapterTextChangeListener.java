/*
 * Declares one callback that receives a HashMap of Integer keys to String text after text changes.
 */
package com.quavovik.newzhukeyunfu.interfaces;

import java.util.HashMap;

public interface AdapterTextChangeListener {
    void afterTextChanged(HashMap<Integer, String> beanList);
}
