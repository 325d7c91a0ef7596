/*
 * Stand-in for an ads SDK internal (r3.xb2): a keyset, read as the raw bytes of its stream.
 */
package r3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class xb2 {
    public final byte[] bytes;

    public xb2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static xb2 z(InputStream in, me2 registry) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return new xb2(out.toByteArray());
    }
}
