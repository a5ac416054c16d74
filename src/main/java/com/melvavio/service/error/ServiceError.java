package com.melvavio.service.error;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.ProceedingJoinPoint;

public class ServiceError {

    private static final ServiceError DEFAULT = new ServiceError();

    // Shared by every ServiceError, so an application's own bean answers with the registered handlers
    private static final Map<Class<?>, Handler> HANDLERS = new ConcurrentHashMap<>();

    public static ServiceError get() {
        return DEFAULT;
    }

    public static void add(Object bean, Method method, Class<? extends Exception> exceptionType) {
        // A later registration for the same exception type replaces the earlier handler.
        HANDLERS.put(exceptionType, new Handler(bean, method));
    }

    // Answers with the handler of the throwable's class, else of its nearest superclass that has one
    public Object handle(Throwable throwable, ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // Only the superclass chain is searched, not interfaces; the loop ends after Object.
        for (Class<?> type = throwable.getClass(); null != type; type = type.getSuperclass()) {
            Handler handler = HANDLERS.get(type);
            if (null == handler) continue;
            try {
                return handler.method().invoke(handler.bean(), throwable);
            } catch (InvocationTargetException e) {
                // Unwrapped so the caller sees the handler's own exception rather than the
                // reflection wrapper.
                throw e.getTargetException();
            }
        }
        throw throwable;
    }

    private record Handler(Object bean, Method method) {
    }
}
