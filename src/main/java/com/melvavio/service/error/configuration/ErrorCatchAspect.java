/*
 * Intercepts methods annotated with ErrorCatch: the call proceeds normally, and any Throwable it
 * raises is handed to the injected ServiceError along with the join point.
 */
package com.melvavio.service.error.configuration;

import com.melvavio.service.error.ErrorCatch;
import com.melvavio.service.error.ServiceError;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;

@Aspect
public class ErrorCatchAspect {

    private ServiceError serviceError;

    @Around("@annotation(errorCatch)")
    public Object catchError(ProceedingJoinPoint proceedingJoinPoint, ErrorCatch errorCatch) throws Throwable {
        try {
            return proceedingJoinPoint.proceed();
        } catch (Throwable throwable) {
            // The handler's result replaces the method's return value, so the caller sees no
            // exception unless the handler itself throws.
            return serviceError.handle(throwable, proceedingJoinPoint);
        }
    }

    @Autowired
    public void setServiceError(ServiceError serviceError) {
        this.serviceError = serviceError;
    }
}
