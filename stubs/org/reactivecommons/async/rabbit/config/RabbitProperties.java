// Stand-in for reactive-commons' RabbitProperties, which no registry here serves: the broker
// settings under spring.rabbitmq.
package org.reactivecommons.async.rabbit.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "spring.rabbitmq")
public class RabbitProperties {
    private String host;
    private Integer port;
    private String username;
    private String password;
}
