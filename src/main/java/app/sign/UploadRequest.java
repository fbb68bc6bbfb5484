/*
 * Holds the parameters for one file upload: a request object, mode, content type, file name, and
 * at most one payload source (stream, file path or byte content). The nested Builder collects the
 * shared fields. Its terminal methods stream, file and content each call build and then attach
 * their own payload, so the other two payload fields stay null. fileName and request must be set
 * before any terminal call, because build throws NullPointerException if either is missing. A
 * plain build call gives an instance with no payload at all.
 */
package app.sign;

import com.squareup.okhttp.internal.io.OkInputStream;

import java.io.File;

public class UploadRequest {

    private String contentType;
    private Object request;
    private int mode;
    /**
     * Set only by Builder.file, which stores the file's absolute path rather than the File object.
     */
    private String filePath;
    private String fileName;
    private OkInputStream stream;
    private byte[] content;

    public String getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }

    public Object getRequest() {
        return request;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMode() {
        return mode;
    }

    public OkInputStream getStream() {
        return stream;
    }

    public static class Builder {

        /**
         * mode defaults to 0 when never set, and contentType may stay null, since build checks
         * neither.
         */
        int mode;
        String contentType;
        Object request;
        String fileName;

        public Builder() {
        }

        /**
         * Rejects null here so the error appears at the setter call; build repeats the check for a
         * fileName that was never set.
         */
        public Builder fileName(String fileName) {
            if (fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            this.fileName = fileName;
            return this;
        }

        public Builder request(Object request) {
            if (request == null) {
                throw new NullPointerException("request param is null");
            }
            this.request = request;
            return this;

        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Each terminal method builds a fresh instance, so calling two of them on the same Builder
         * gives two separate requests, each with only its own payload.
         */
        public UploadRequest stream(OkInputStream stream) {
            if (stream == null) {
                throw new NullPointerException("stream is null");
            }
            UploadRequest request = build();
            request.stream = stream;
            return request;
        }

        public UploadRequest file(File file) {
            if (file == null) {
                throw new NullPointerException("file is null");
            }
            UploadRequest request = build();
            request.filePath = file.getAbsolutePath();
            return request;
        }

        public UploadRequest content(byte[] fileContent) {
            if (fileContent == null) {
                throw new NullPointerException("fileContent is null");
            }
            UploadRequest request = build();
            request.content = fileContent;
            return request;
        }

        /**
         * Copies the builder fields into a new instance and then checks fileName and request.
         * Because the setters already reject null, these checks only fail for fields that were
         * never set.
         */
        public final UploadRequest build() {
            UploadRequest request = new UploadRequest();
            request.request = this.request;
            request.mode = this.mode;
            request.contentType = this.contentType;
            request.fileName = this.fileName;
            if (request.fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            if (request.request == null) {
                throw new NullPointerException("request param is null");
            }
            return request;
        }
    }
}
