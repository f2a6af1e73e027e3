/*
 * Stand-in for the university's e-services web API, written for this app's tests and local runs.
 * Writes the one-page certificate PDF that CertificateVerification.aspx answers.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class CertificatePdf {

    private CertificatePdf() {
    }

    /**
     * A one-page A4 PDF in Helvetica: the header line, the title, then the text lines. Characters
     * Helvetica (WinAnsi) cannot show become '?'; the Info dictionary keeps infoTitle and
     * infoSubject in full (UTF-16), e.g. the Arabic name and organisation.
     */
    static byte[] build(String header, String title, List<String> lines, String infoTitle, String infoSubject) {
        StringBuilder content = new StringBuilder();
        content.append("BT\n/F2 11 Tf\n72 790 Td\n(").append(latin(header)).append(") Tj\nET\n");
        content.append("0.5 w 72 780 m 523 780 l S\n");
        content.append("BT\n/F2 20 Tf\n72 740 Td\n(").append(latin(title)).append(") Tj\nET\n");
        content.append("BT\n/F1 12 Tf\n16 TL\n72 700 Td\n");
        boolean first = true;
        for (String line : lines) {
            if (!first) {
                content.append("T*\n");
            }
            content.append('(').append(latin(line)).append(") Tj\n");
            first = false;
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);

        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                + "/Resources << /Font << /F1 4 0 R /F2 5 0 R >> >> /Contents 6 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        objects.add(null); // the content stream, written below
        objects.add("<< /Title " + utf16(infoTitle) + " /Subject " + utf16(infoSubject)
                + " /Producer (stand-in e-services server) >>");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        long[] offsets = new long[objects.size() + 1];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i + 1] = out.size();
            write(out, (i + 1) + " 0 obj\n");
            if (objects.get(i) == null) {
                write(out, "<< /Length " + stream.length + " >>\nstream\n");
                out.write(stream, 0, stream.length);
                write(out, "\nendstream\n");
            } else {
                write(out, objects.get(i) + "\n");
            }
            write(out, "endobj\n");
        }
        long xref = out.size();
        StringBuilder table = new StringBuilder();
        table.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int i = 1; i <= objects.size(); i++) {
            table.append(String.format("%010d 00000 n \n", offsets[i]));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info ")
                .append(objects.size()).append(" 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    /** A PDF literal string body: Latin-1 only, with \ ( ) escaped. */
    private static String latin(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '\\' || ch == '(' || ch == ')') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20 || ch > 0xFF) {
                sb.append('?');
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /** A PDF text string in UTF-16BE with its byte-order mark, as hex. */
    private static String utf16(String s) {
        StringBuilder sb = new StringBuilder("<FEFF");
        for (byte b : s.getBytes(StandardCharsets.UTF_16BE)) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.append('>').toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
