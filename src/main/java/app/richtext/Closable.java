/*
 * Single close operation that may fail with an IOException.
 */
package app.richtext;

import java.io.IOException;

public interface Closable {
    void close() throws IOException;
}
