import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/*******************************************************************************
Description:  Texto leido de un recurso, una entrada por linea
*******************************************************************************/
public class CTextBuffer {

    Vector lines = new Vector();

    /**
     * Reads the stream that is not null, the first as ISO-8859-1 and the second as UTF-8, and
     * keeps at most maxLines lines.
     */
    public void initialize(InputStream plain, InputStream unicode, int maxChars, int maxLines) throws IOException {
        InputStream is = (plain != null) ? plain : unicode;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(maxChars);
        byte[] buffer = new byte[1024];
        int n;
        while ((n = is.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        String data = new String(bytes.toByteArray(), (plain != null) ? "ISO-8859-1" : "UTF-8");
        lines = new Vector();
        int start = 0;
        while (start < data.length() && lines.size() < maxLines) {
            int end = data.indexOf('\n', start);
            if (end < 0) {
                end = data.length();
            }
            String line = data.substring(start, end);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            lines.addElement(line);
            start = end + 1;
        }
    }

    /**
     * Line n counted from 0, or null past the last line.
     */
    public String getText(int n) {
        if (n < 0 || n >= lines.size()) {
            return null;
        }
        return (String) lines.elementAt(n);
    }
}
