// Stand-in for the mod loader's event buses: NeoForge's real bus, with Forge's @SubscribeEvent read as well as NeoForge's.
package net.neoforged.fml.loading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.IEventBus;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;

public class LoaderBus implements IEventBus {
    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();

    /**
     * Subscribes the methods marked with either generation's @SubscribeEvent: the static ones of a
     * class, or the instance ones of an object.
     */
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent neo = method.getAnnotation(SubscribeEvent.class);
            boolean forge = method.isAnnotationPresent(net.minecraftforge.eventbus.api.SubscribeEvent.class);
            // Methods with the wrong number of parameters, or static where an object was given (or
            // the reverse), are skipped silently in this stub, while NeoForge's bus throws
            // IllegalArgumentException for them.
            if ((neo == null && !forge) || Modifier.isStatic(method.getModifiers()) != isClass || method.getParameterCount() != 1) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            // Methods marked only with Forge's @SubscribeEvent always get NORMAL priority and
            // never receive cancelled events here, whatever that annotation's priority and
            // receiveCanceled say.
            EventPriority priority = neo != null ? neo.priority() : EventPriority.NORMAL;
            boolean receiveCanceled = neo != null && neo.receiveCanceled();
            bus.addListener(priority, receiveCanceled, eventType, event -> invoke(method, receiver, event));
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) {
                throw runtime;
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        bus.addListener(listener);
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        bus.addListener(eventType, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        bus.addListener(priority, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Class<T> eventType, Consumer<T> listener) {
        bus.addListener(priority, eventType, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> listener) {
        bus.addListener(priority, receiveCanceled, listener);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        bus.addListener(priority, receiveCanceled, eventType, listener);
    }

    @Override
    public <T extends Event> void addListener(boolean receiveCanceled, Consumer<T> listener) {
        bus.addListener(receiveCanceled, listener);
    }

    @Override
    public <T extends Event> void addListener(boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        bus.addListener(receiveCanceled, eventType, listener);
    }

    @Override
    public void unregister(Object target) {
        // register adds its handlers to the inner bus as lambdas, so passing the same object or
        // class here leaves them listening in this stub, unlike NeoForge, where unregister removes
        // what register added.
        bus.unregister(target);
    }

    @Override
    public <T extends Event> T post(T event) {
        return bus.post(event);
    }

    @Override
    public <T extends Event> T post(EventPriority phase, T event) {
        return bus.post(phase, event);
    }

    @Override
    public void start() {
        bus.start();
    }
}
