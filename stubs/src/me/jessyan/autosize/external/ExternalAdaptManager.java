/* Stand-in for the me.jessyan.autosize registry of outside screens, which no registry here serves. */
package me.jessyan.autosize.external;

import java.util.HashMap;
import java.util.Map;

public class ExternalAdaptManager {
    private final Map<String, ExternalAdaptInfo> adaptInfos = new HashMap<>();

    public ExternalAdaptManager addExternalAdaptInfoOfActivity(Class<?> activityClass, ExternalAdaptInfo info) {
        adaptInfos.put(activityClass.getCanonicalName(), info);
        return this;
    }
}
