// Stand-in for reactive-commons' @EnableDirectAsyncGateway, which no registry here serves: the
// annotated class becomes a bean, and a DirectAsyncGateway backed by RabbitMQ is made for it,
// together with the RabbitProperties bean.
package org.reactivecommons.async.impl.config.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.reactivecommons.async.rabbit.RabbitDirectAsyncGateway;
import org.reactivecommons.async.rabbit.config.RabbitProperties;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Component
@Import({RabbitDirectAsyncGateway.class, RabbitProperties.class})
public @interface EnableDirectAsyncGateway {
}
