// Stand-in for the TechLogger library, which no registry here serves: a bean for
// KeyAuthenticationConverter to hold; nothing calls its members.
package co.com.bancolombia.logging.technical.logger;

import org.springframework.stereotype.Component;

@Component
public class TechLogger {
}
