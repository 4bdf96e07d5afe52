/*
 * Source that opens an InputStream and is released through the close it inherits from Closable.
 */
package app.richtext;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamSource extends Closable {
    InputStream openStream() throws IOException;
}
