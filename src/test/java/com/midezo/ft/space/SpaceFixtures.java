/*
 * Loads a named JSON reply from the /space classpath folder as UTF-8 text for tests to put into
 * replies.
 */
package com.midezo.ft.space;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the replies kept in src/test/resources/space. */
final class SpaceFixtures {

    private SpaceFixtures() {
    }

    static String read(String name) {
        // getResourceAsStream returns null for a missing name, so a wrong name fails with a
        // NullPointerException rather than the AssertionError below.
        try (InputStream in = SpaceFixtures.class.getResourceAsStream("/space/" + name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
