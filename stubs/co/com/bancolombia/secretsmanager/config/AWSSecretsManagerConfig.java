// Stand-in for the secrets-manager connector's AWSSecretsManagerConfig, which no registry here
// serves.
package co.com.bancolombia.secretsmanager.config;

import lombok.Builder;
import lombok.Getter;

import software.amazon.awssdk.regions.Region;

@Getter
@Builder
public class AWSSecretsManagerConfig {
    private final Integer cacheSeconds;
    private final Integer cacheSize;
    private final Region region;
}
