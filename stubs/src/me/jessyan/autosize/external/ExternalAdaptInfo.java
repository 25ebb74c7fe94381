/* Stand-in for the me.jessyan.autosize per-screen adaptation values, which no registry here serves. */
package me.jessyan.autosize.external;

public class ExternalAdaptInfo {
    private final boolean baseOnWidth;
    private final float sizeInDp;

    public ExternalAdaptInfo(boolean baseOnWidth, float sizeInDp) {
        this.baseOnWidth = baseOnWidth;
        this.sizeInDp = sizeInDp;
    }
}
