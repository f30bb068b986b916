/*
 * Builds the RabbitMQ ConnectionFactory that reactive-commons uses, with the Spring profile
 * choosing between two beans. Any profile other than local gets a factory secured with the JVM's
 * default SSLContext. The local profile gets a plain factory switched to NIO. Both beans read
 * password, username, port and host from the SecretRabbit bean and are marked Primary, so they win
 * over any other ConnectionFactoryProvider.
 */
package co.com.bancolombia.events.config;

import co.com.bancolombia.model.secrets.SecretRabbit;

import com.rabbitmq.client.ConnectionFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import lombok.extern.slf4j.Slf4j;

import org.reactivecommons.async.rabbit.config.ConnectionFactoryProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.Profile;

@Configuration
@Slf4j
public class RabbitMQConfig {

    @Bean
    @Primary
    @Profile("!local")
    public ConnectionFactoryProvider connectionFactoryRabbit(SecretRabbit secrets) {
        ConnectionFactory connectionFactory = new ConnectionFactory();
        connectionFactory.setPassword(secrets.getPassword());
        connectionFactory.setUsername(secrets.getUsername());
        connectionFactory.setPort(secrets.getPort());
        connectionFactory.setHost(secrets.getHost());

        try {
            connectionFactory.useSslProtocol(SSLContext.getDefault());
        } catch (Exception ex) {
            log.error("RabbitMQConfig. Error creating bean connectionFactoryRabbit {}", ex.getMessage());
        }

        // The lambda hands back this same factory instance on every call, so every connection it
        // opens shares these settings.
        return () -> connectionFactory;
    }

    @Bean
    @Primary
    @Profile("local")
    public ConnectionFactoryProvider connectionFactoryRabbitLocal(SecretRabbit secrets) throws NoSuchAlgorithmException, KeyManagementException {
        ConnectionFactory connectionFactory = new ConnectionFactory();
        connectionFactory.setPassword(secrets.getPassword());
        connectionFactory.setUsername(secrets.getUsername());
        connectionFactory.setPort(secrets.getPort());
        connectionFactory.setHost(secrets.getHost());

        // Puts the client in NIO socket mode; unlike the non-local bean, no SSL protocol is set
        // here.
        connectionFactory.useNio();

        return () -> connectionFactory;
    }
}
