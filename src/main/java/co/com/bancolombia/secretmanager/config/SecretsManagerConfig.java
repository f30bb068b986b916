/*
 * Registers the asynchronous secrets connector as a singleton Spring bean, built once with a fixed
 * region and cache settings, which SecretsManager then receives through constructor injection.
 */
package co.com.bancolombia.secretmanager.config;

import co.com.bancolombia.secretsmanager.config.AWSSecretsManagerConfig;
import co.com.bancolombia.secretsmanager.connector.AWSSecretManagerConnectorAsync;

import lombok.RequiredArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import software.amazon.awssdk.regions.Region;

@Configuration
@RequiredArgsConstructor
public class SecretsManagerConfig {

    /**
     * Passed to the connector builder as its cache duration in seconds.
     */
    private static final Integer CACHE_SECONDS = 1000;
    /**
     * Passed to the connector builder as the size of its secret cache.
     */
    private static final Integer CACHE_SIZE = 3;

    @Bean
    public AWSSecretManagerConnectorAsync connectionAws() {

        return new AWSSecretManagerConnectorAsync(AWSSecretsManagerConfig.builder()
                .cacheSeconds(CACHE_SECONDS)
                .cacheSize(CACHE_SIZE)
                .region(Region.of("us-east-1"))
                .build());
    }
}
