// Stand-in for reactive-commons' ConnectionFactoryProvider, which no registry here serves.
package org.reactivecommons.async.rabbit.config;

import com.rabbitmq.client.ConnectionFactory;

public interface ConnectionFactoryProvider {
    ConnectionFactory getConnectionFactory();
}
