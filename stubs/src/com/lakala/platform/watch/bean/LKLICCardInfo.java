/* Stand-in for the Lakala watch SDK's IC card data (the SDK can't be had here). */
package com.lakala.platform.watch.bean;

public class LKLICCardInfo {
}
