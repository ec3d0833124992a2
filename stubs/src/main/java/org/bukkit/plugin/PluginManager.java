// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private static class Handler {
        final Listener listener;
        final Method method;
        final EventHandler info;

        Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
            this.info = method.getAnnotation(EventHandler.class);
        }
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods count, where Bukkit also finds non-public handlers declared in the
        // listener's class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) { handlers.add(new Handler(listener, method)); }
        }
    }

    /** Stand-in for HandlerList.unregisterAll. */
    public void unregisterAll(Listener listener) { handlers.removeIf(handler -> handler.listener == listener); }

    /**
     * Calls the handlers of exactly this event class by priority, in registration order within one,
     * from a copy, since handlers register and unregister listeners meanwhile.
     */
    public void callEvent(Event event) {
        List<Handler> called = new ArrayList<>();
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0] == event.getClass()) { called.add(handler); }
        }
        called.sort(Comparator.comparing(handler -> handler.info.priority()));
        for (Handler handler : called) {
            if (event.isCancelled() && handler.info.ignoreCancelled()) { continue; }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                // A handler's exception stops the dispatch and reaches the caller, where Bukkit
                // logs it and calls the rest.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
