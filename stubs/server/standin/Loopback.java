// Stand-in for the app's backend, for tests only (not part of the app): makes the backend host
// names the app's code uses resolve to the stand-in's loopback address inside this JVM.
package standin;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JVM-wide host override: replaces InetAddress's private static name service (JDK 17) with a proxy
 * that answers the listed host names with BackendServer.ADDRESS and hands every other name to the original.
 * Needs the JVM flag {@code --add-opens java.base/java.net=ALL-UNNAMED}.
 */
public final class Loopback {
    private static final Set<String> HOSTS = ConcurrentHashMap.newKeySet();
    private static boolean installed;

    private Loopback() {
    }

    /** Adds the host names to the override; installs the override on the first call. */
    public static synchronized void install(String... hosts) {
        for (String host : hosts) {
            HOSTS.add(host.toLowerCase(Locale.ROOT));
        }
        if (installed) {
            return;
        }
        try {
            Field field = InetAddress.class.getDeclaredField("nameService");
            field.setAccessible(true);
            final Object original = field.get(null);
            Class<?> type = Class.forName("java.net.InetAddress$NameService");
            Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
                if (method.getName().equals("lookupAllHostAddr")
                        && HOSTS.contains(((String) args[0]).toLowerCase(Locale.ROOT))) {
                    return new InetAddress[] {InetAddress.getByAddress((String) args[0], InetAddress.getByName(BackendServer.ADDRESS).getAddress())};
                }
                method.setAccessible(true);
                try {
                    return method.invoke(original, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
            field.set(null, proxy);
            installed = true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("host override failed (needs --add-opens java.base/java.net=ALL-UNNAMED)", e);
        }
    }
}
