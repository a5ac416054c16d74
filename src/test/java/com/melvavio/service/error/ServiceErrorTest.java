/*
 * Boots ExampleApplication and checks ServiceError through it: the injected bean is the instance
 * from ServiceError.get(), divide answers either with its quotient or with the handler that
 * matches what it throws, and a throwable with no handler comes back out as the same object. A
 * second context that also lists ServiceError as a source gets its own instance, which still
 * answers because the handlers sit in a static map shared by every instance.
 */
package com.melvavio.service.error;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.melvavio.service.error.example.ExampleApplication;
import com.melvavio.service.error.example.ExampleApplication.Calculator;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootTest(classes = ExampleApplication.class)
class ServiceErrorTest {

    @Autowired
    private Calculator calculator;

    @Autowired
    private ServiceError serviceError;

    @Test
    void answersWithResultOrMatchingHandler() {
        assertSame(ServiceError.get(), serviceError);
        assertEquals("4", calculator.divide("8", "2"));
        assertEquals("cannot divide: / by zero", calculator.divide("1", "0"));
        // parseInt("x") throws NumberFormatException, which has no handler of its own, so the
        // lookup climbs to the IllegalArgumentException handler.
        assertEquals("not a number: For input string: \"x\"", calculator.divide("x", "1"));
    }

    @Test
    void rethrowsUnhandledThrowableUnchanged() {
        IllegalStateException unhandled = new IllegalStateException();
        // IllegalStateException and its superclasses have no handler in this example, so handle
        // rethrows it; the null join point is never read.
        assertSame(unhandled, assertThrows(IllegalStateException.class, () -> serviceError.handle(unhandled, null)));
    }

    @Test
    void ownServiceErrorReplacesDefault() {
        Class<?>[] sources = {ExampleApplication.class, ServiceError.class};
        // Try-with-resources closes this second context so it does not outlive the test.
        try (ConfigurableApplicationContext context = SpringApplication.run(sources, new String[0])) {
            assertNotSame(ServiceError.get(), context.getBean(ServiceError.class));
            assertEquals("cannot divide: / by zero", context.getBean(Calculator.class).divide("1", "0"));
        }
    }
}
