/*
 * Registers the error-handling beans: a default ServiceError from ServiceError.get() unless one is
 * already defined, plus the controller scan and the aspect that route failures to it.
 */
package com.melvavio.service.error.configuration;

import com.melvavio.service.error.ServiceError;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ServerErrorConfiguration {

    @Bean
    @ConditionalOnMissingBean(ServiceError.class)
    public ServiceError serviceErrorDefault(){
        return ServiceError.get();
    }

    @Bean
    public ErrorConrollerScan errorConrollerScan(){
        return new ErrorConrollerScan();
    }

    @Bean
    public ErrorCatchAspect errorCatchAspect(){
        return new ErrorCatchAspect();
    }

}
