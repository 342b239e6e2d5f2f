// Stands in for ML Kit's translate client configuration.
package client;

public final class ClientConfig {
}
