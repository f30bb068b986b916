// Stand-in for reactive-commons' RabbitMQ DirectAsyncGateway, which no registry here serves: it
// publishes each command as JSON (dates as ISO text) to the queue named by the target, through
// amqp-client.
package org.reactivecommons.async.rabbit;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.MessageProperties;

import lombok.RequiredArgsConstructor;

import org.reactivecommons.api.domain.Command;
import org.reactivecommons.async.api.DirectAsyncGateway;
import org.reactivecommons.async.rabbit.config.ConnectionFactoryProvider;

import reactor.core.publisher.Mono;
import reactor.core.scheduler.Schedulers;

@RequiredArgsConstructor
public class RabbitDirectAsyncGateway implements DirectAsyncGateway {

    private final ConnectionFactoryProvider connectionFactoryProvider;
    private final ObjectMapper mapper = new ObjectMapper().disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    @Override
    public <T> Mono<Void> sendCommand(Command<T> command, String targetName) {
        return Mono.<Void>fromCallable(() -> {
            byte[] body = mapper.writeValueAsBytes(command);
            try (Connection connection = connectionFactoryProvider.getConnectionFactory().newConnection();
                 Channel channel = connection.createChannel()) {
                // Declares the queue and publishes to it through the default exchange on a fresh
                // connection per command, unlike reactive-commons, which routes commands through
                // its own direct exchange.
                channel.queueDeclare(targetName, true, false, false, null);
                channel.confirmSelect();
                channel.basicPublish("", targetName, MessageProperties.PERSISTENT_TEXT_PLAIN, body);
                channel.waitForConfirmsOrDie(10_000);
            }
            return null;
        }).subscribeOn(Schedulers.boundedElastic());
    }
}
