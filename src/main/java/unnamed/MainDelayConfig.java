/*
 * Static setup that reads the kotlinx.coroutines.main.delay system property; mainDelayFlag is
 * always 0.
 */
package unnamed;

public abstract class MainDelayConfig {
    public static final int mainDelayFlag;

    static {
        mainDelayFlag = 0;
        int runtimeLevel = RuntimeInfo.level;
        String isMainDelay = null;
        // A SecurityException leaves the property null, which is handled like an absent property.
        try {
            isMainDelay = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }

        // Only a value that parseBoolean reads as true, such as "TRUE", takes the branch that
        // reads the default and main dispatchers. Null or any other value reads
        // kotlinx.coroutines.c.S instead.
        if (isMainDelay != null ? !Boolean.parseBoolean(isMainDelay) : true) {
            kotlinx.coroutines.c executor = kotlinx.coroutines.c.S;
        } else {
            BaseDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            MainDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
            MainDispatcher immediate = mainDispatcher.immediate;
            if (!(mainDispatcher instanceof DelaySupport)) {
                kotlinx.coroutines.c executor = kotlinx.coroutines.c.S;
            }
        }
    }

}
