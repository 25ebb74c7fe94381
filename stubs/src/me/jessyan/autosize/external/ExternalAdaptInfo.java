/* Stand-in for the me.jessyan.autosize per-screen adaptation values, which no registry here serves. */
package me.jessyan.autosize.external;

public class ExternalAdaptInfo {

    public ExternalAdaptInfo(boolean baseOnWidth, float sizeInDp) {
    }
}
