/*
 * Supplies the SecretRabbit with the broker connection settings, choosing by profile. Outside
 * local the secret manager use case provides the credentials; under local RabbitProperties
 * provides every value. The two profile conditions exclude each other.
 */
package co.com.bancolombia.config.secrets;

import co.com.bancolombia.model.secrets.SecretRabbit;
import co.com.bancolombia.usecase.secretmanager.SecretManagerUseCase;

import org.reactivecommons.async.rabbit.config.RabbitProperties;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
public class RabbitConfig {

    @Autowired
    SecretManagerUseCase secretManagerUseCase;

    @Bean
    @Profile("!local")
    public SecretRabbit secretsModelRabbit(@Value("${aws.region}") String region,
                                             @Value("${aws.secretNameRabbit}") String secretName,
                                             RabbitProperties rabbitProperties) {
        // block() waits for the secret while the bean is created.
        SecretRabbit secretRabbit = secretManagerUseCase.<SecretRabbit>getSecret(SecretRabbit.class, region, secretName).block();
        // Host and port are overwritten from RabbitProperties, so the host and port stored in the
        // secret are not used.
        secretRabbit.setHost(rabbitProperties.getHost());
        secretRabbit.setPort(rabbitProperties.getPort());
        return secretRabbit;
    }

    @Bean
    @Profile("local")
    public SecretRabbit secretsModelRabbitLocal(RabbitProperties rabbitProperties) {
        // Host, port, username and password all come from RabbitProperties.
        return SecretRabbit.builder().host(rabbitProperties.getHost())
                .password(rabbitProperties.getPassword())
                .username(rabbitProperties.getUsername())
                .port(rabbitProperties.getPort())
                .build();
    }

}
