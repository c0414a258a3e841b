package com.pellenex.arc.fleetarceld.model.to;

/**
 * A stored file, Base64 encoded.
 */
public class DownloadFileResult {

    private String data;

    public String getData() {
        return data;
    }
}
