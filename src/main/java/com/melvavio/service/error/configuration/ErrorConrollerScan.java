/*
 * At startup, finds beans annotated with ErrorController and registers each of their ErrorHandle
 * methods with ServiceError, keyed by the exception type the method accepts. The application
 * context arrives through setApplicationContext before afterPropertiesSet runs, which is the order
 * Spring uses for these callbacks.
 */
package com.melvavio.service.error.configuration;

import com.melvavio.service.error.ErrorController;
import com.melvavio.service.error.ErrorHandle;
import com.melvavio.service.error.ServiceError;

import java.lang.reflect.Method;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.MethodIntrospector;
import org.springframework.util.ClassUtils;

public class ErrorConrollerScan implements ApplicationContextAware, InitializingBean {

    private ApplicationContext applicationContext;

    @Override
    public void afterPropertiesSet() throws Exception {

        String[] beanNames = applicationContext.getBeanNamesForAnnotation(ErrorController.class);
        for (String beanName : beanNames) {
            Class<?> beanType = applicationContext.getType(beanName);
            // getType can return null when the bean's type cannot be determined, and such beans
            // are skipped.
            if(null == beanType) continue;
            // Unwraps a CGLIB-generated subclass to the declared class so that annotations on its
            // methods are found.
            Class<?> userType = ClassUtils.getUserClass(beanType);
            // selectMethods keeps only the methods for which findErrorHandle returns non-null and
            // maps each one to its exception type.
            Map<Method, Class<? extends Exception>> methods = MethodIntrospector.selectMethods(userType, this::findErrorHandle);

            // The registered target is the bean instance from the context, not the unwrapped
            // class.
            Object bean = applicationContext.getBean(beanName);
            methods.forEach((method, exceptionType) -> ServiceError.add(bean, method, exceptionType));
        }
    }

    // Returns the handled exception type for an @ErrorHandle method with a single exception parameter, otherwise null
    private Class<? extends Exception> findErrorHandle(Method method) {

        ErrorHandle errorHandle = method.getAnnotation(ErrorHandle.class);
        if (null == errorHandle) {
            return null;
        }
        Class[] classes = method.getParameterTypes();
        if (classes.length != 1) return null;
        if(Exception.class.isAssignableFrom(classes[0])){
            return classes[0].asSubclass(Exception.class);
        }

        return null;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
