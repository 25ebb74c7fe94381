/* Stand-in for the me.jessyan.autosize registry of outside screens, which no registry here serves. */
package me.jessyan.autosize.external;

public class ExternalAdaptManager {

    public ExternalAdaptManager addExternalAdaptInfoOfActivity(Class<?> activityClass, ExternalAdaptInfo info) {
        return this;
    }
}
