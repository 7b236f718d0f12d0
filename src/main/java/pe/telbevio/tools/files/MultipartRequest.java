/*
 * Builds a multipart/form-data body in memory for a Volley request and hands the raw reply to a
 * listener. getBody writes one part for each entry of getParams(), then one for each entry of
 * getByteData(), which subclasses override, then the closing delimiter. getBodyContentType
 * announces the same boundary, so both read the one per-instance field. parseNetworkResponse
 * passes the NetworkResponse through unchanged, and deliverResponse gives it to the listener when
 * one was supplied.
 */
package pe.telbevio.tools.files;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request that posts a multipart/form-data body: the text fields of getParams() and the
 * files of getByteData(). The answer is handed over as Volley's raw NetworkResponse.
 */
public abstract class MultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * Fixed once per request, so the header and every delimiter in the body match; a request built
     * when the clock reads 42 uses apiclient-42.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    @SuppressWarnings("rawtypes")
    private final Response.Listener listener;

    @SuppressWarnings("rawtypes")
    public MultipartRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The files to send, by form field name. */
    protected Map<String, FilePart> getByteData() throws AuthFailureError {
        // Default of no files, so getBody writes only the text parts and the closing line.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    @SuppressWarnings("unchecked")
    public byte[] getBody() throws AuthFailureError {
        // The whole body, file bytes included, is built in memory before it is returned.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeText(out, entry.getKey(), entry.getValue());
                }
            }
            Map<String, FilePart> files = getByteData();
            if (files != null) {
                for (Map.Entry<String, FilePart> entry : files.entrySet()) {
                    writeFile(out, entry.getKey(), entry.getValue());
                }
            }
            // The closing delimiter has two hyphens on both sides of the boundary. It is written
            // even when there are no parts, so an empty form is this single line.
            out.write((TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The checked IOException declared by the stream writes is rethrown unchecked, because
            // getBody may only declare AuthFailureError.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void writeText(ByteArrayOutputStream out, String name, String value) throws IOException {
        // For name a and value b this gives the delimiter line, Content-Disposition with name="a",
        // an empty line, then b and a line end. A null value is sent as an empty field.
        String part = TWO_HYPHENS + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
                + LINE_END
                + (value == null ? "" : value) + LINE_END;
        out.write(part.getBytes(StandardCharsets.UTF_8));
    }

    private void writeFile(ByteArrayOutputStream out, String name, FilePart file) throws IOException {
        String head = TWO_HYPHENS + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getFileName() + "\""
                + LINE_END
                + "Content-Type: " + file.getType() + LINE_END
                + LINE_END;
        out.write(head.getBytes(StandardCharsets.UTF_8));
        // The file bytes follow the head unchanged, and the line end after them closes the part
        // before the next delimiter.
        out.write(file.getContent());
        out.write(LINE_END.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // No parsing: the response is returned as is, with cache metadata taken from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(NetworkResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** A file to send: its name and bytes, and its content type. */
    public static class FilePart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public FilePart(String fileName, byte[] content) {
            // Without a type, the file is sent as generic binary.
            this(fileName, content, "application/octet-stream");
        }

        public FilePart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
