package net.renladex;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The request an API call is building: its URL (relative to the base URL, or a full one from
 * {@code @Url}), headers, query, form fields or parts, and body. The parameter binders fill it.
 */
public final class RecoverBinding {
    public final String method;
    public final HttpUrl baseUrl;
    /** The relative URL until the first query parameter is added, or the @Url value. */
    public String url;
    public HttpUrl.Builder urlBuilder;
    public final Request.Builder requestBuilder = new Request.Builder();
    public final Headers.Builder headersBuilder = new Headers.Builder();
    public MediaType contentType;
    public FormBody.Builder formBuilder;
    public MultipartBody.Builder multipartBuilder;
    public RequestBody body;

    public RecoverBinding(String method, HttpUrl baseUrl, String url, boolean formEncoded, boolean multipart) {
        this.method = method;
        this.baseUrl = baseUrl;
        this.url = url;
        if (formEncoded) {
            formBuilder = new FormBody.Builder();
        } else if (multipart) {
            multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
        }
    }

    /** Adds a header; Content-Type sets the body's media type instead. */
    public void addHeader(String name, String value, boolean allowUnsafeNonAscii) {
        if ("Content-Type".equalsIgnoreCase(name)) {
            MediaType type = MediaType.parse(value);
            if (type == null) {
                throw new IllegalArgumentException("Malformed content type: " + value);
            }
            contentType = type;
        } else if (allowUnsafeNonAscii) {
            headersBuilder.addUnsafeNonAscii(name, value);
        } else {
            headersBuilder.add(name, value);
        }
    }

    /** Adds a query parameter (value null: a bare name), resolving the relative URL on first use. */
    public void addQueryParam(String name, String value, boolean encoded) {
        if (url != null) {
            urlBuilder = baseUrl.newBuilder(url);
            if (urlBuilder == null) {
                throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", Relative: " + url);
            }
            url = null;
        }
        if (encoded) {
            urlBuilder.addEncodedQueryParameter(name, value);
        } else {
            urlBuilder.addQueryParameter(name, value);
        }
    }

    /** The finished request builder: URL, headers, method and body. */
    public Request.Builder get() {
        HttpUrl resolved;
        if (urlBuilder != null) {
            resolved = urlBuilder.build();
        } else {
            resolved = baseUrl.resolve(url);
            if (resolved == null) {
                throw new IllegalArgumentException("Malformed URL. Base: " + baseUrl + ", Relative: " + url);
            }
        }
        RequestBody requestBody = body;
        if (requestBody == null) {
            if (formBuilder != null) {
                requestBody = formBuilder.build();
            } else if (multipartBuilder != null) {
                requestBody = multipartBuilder.build();
            }
        }
        if (contentType != null) {
            headersBuilder.add("Content-Type", contentType.toString());
        }
        return requestBuilder.url(resolved).headers(headersBuilder.build()).method(method, requestBody);
    }
}
