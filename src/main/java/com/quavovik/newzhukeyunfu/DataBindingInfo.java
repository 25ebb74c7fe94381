/*
 * Empty class with no fields or methods.
 */
package com.quavovik.newzhukeyunfu;

public class DataBindingInfo {
}
