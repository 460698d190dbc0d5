/*
 * Shares one process-wide SecureRandom instance through a static field.
 */
package credentials.service;

import java.security.SecureRandom;

public final class RandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
