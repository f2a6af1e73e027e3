/*
 * Stand-in for the university's e-services web API, written for this app's tests and local runs.
 * Reads the attachment out of a multipart/form-data upload (techSupport/uploadTechSupport).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    /** One part: its form name, file name and content type (null when absent) and its bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private Multipart() {
    }

    /**
     * The first part that carries a file name, else the first part. A body that is not multipart
     * is taken as the file itself.
     */
    static Part file(byte[] body, String contentType) {
        String boundary = param(contentType, "boundary");
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") || boundary == null) {
            return new Part(null, null, contentType, body);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part first = null;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                next = body.length;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int contentStart = headersEnd + 4;
            if (headersEnd < 0 || headersEnd > next) {
                headersEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                contentStart = headersEnd + 2;
                if (headersEnd < 0 || headersEnd > next) {
                    break;
                }
            }
            int contentEnd = next;
            if (contentEnd - 2 >= contentStart && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            } else if (contentEnd - 1 >= contentStart && body[contentEnd - 1] == '\n') {
                contentEnd -= 1;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String disposition = header(headers, "Content-Disposition");
            Part part = new Part(param(disposition, "name"), param(disposition, "filename"),
                    header(headers, "Content-Type"), Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd)));
            if (part.fileName != null) {
                return part;
            }
            if (first == null) {
                first = part;
            }
            at = next < body.length ? next : -1;
        }
        return first;
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** A parameter of a header value, e.g. boundary=... or filename="...". */
    private static String param(String value, String name) {
        if (value == null) {
            return null;
        }
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + Pattern.quote(name) + "\\s*=\\s*(\"([^\"]*)\"|[^;\\s]+)").matcher(value);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
